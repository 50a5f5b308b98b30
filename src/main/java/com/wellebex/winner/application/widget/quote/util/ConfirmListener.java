/*
 * Applies the futures wheel's choice when its confirm button is pressed: the master wheel's
 * position picks the exchange, the slave wheel's position picks the submarket, and only a change
 * in either one updates the selection, title, data and menu button.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

/**
 * Confirm button of the futures wheel: takes the exchange and submarket and reloads the list.
 */
class ConfirmListener implements View.OnClickListener {
	final FuturesSelector owner;

	ConfirmListener(FuturesSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Both indexes are saved before being overwritten, so confirming the pair already shown
		// stores the same values and skips the reload.
		int lastIndex = owner.currentIndex;
		int lastSelectedIndex = owner.selectedIndex;
		owner.setCurrentIndex(owner.futuresWheel.masterWheel.getCurrentItem());
		// This reads currentIndex just set above, so the two calls must stay in this order.
		owner.setCurrentFuture(owner.futureNames.get(owner.currentIndex));
		owner.selectedIndex = owner.futuresWheel.slaveWheel.getCurrentItem();
		if (lastIndex != owner.currentIndex || lastSelectedIndex != owner.selectedIndex) {
			owner.selectIndex(owner.selectedIndex);
			owner.setTitleText(owner.getSelectedName());
			owner.requestData();
			((QuoteListWidget) owner.widget).selectMenuButton(owner.currentIndex);
		}
	}
}
