package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

/**
 * Menu button of the futures selector; the view id is the submarket index of the current exchange.
 */
class FuturesToggleListener implements View.OnClickListener {
	final FuturesSelector owner;

	FuturesToggleListener(FuturesSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int lastSelectedIndex = owner.selectedIndex;
		owner.selectedIndex = v.getId();
		if (lastSelectedIndex != owner.selectedIndex) {
			owner.selectIndex(owner.selectedIndex);
			owner.setTitleText(owner.getSelectedName());
			owner.requestData();
		}
		((QuoteListWidget) owner.widget).dismissPopup();
	}
}
