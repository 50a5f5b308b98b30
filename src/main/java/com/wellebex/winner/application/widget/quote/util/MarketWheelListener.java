/*
 * Confirm handler for the market wheel that takes the wheel's current row as the new selection.
 * Only if it changed does it clear blockMode, switch the market, update the title, request the new
 * block and highlight the matching menu button through selectMenuButton.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

class MarketWheelListener implements View.OnClickListener {
	final MarketSelector owner;

	MarketWheelListener(MarketSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int oldIndex = owner.selectedIndex;
		owner.selectedIndex = owner.wheel.wheelView.getCurrentItem();

		if (oldIndex != owner.selectedIndex) {
			owner.blockMode = false;
			owner.setType(owner.getMarketType());
			owner.setTitleText(owner.getSelectedName());
			owner.requestData();
			QuoteListWidget qworkWidget = (QuoteListWidget) owner.widget;

			qworkWidget.selectMenuButton(owner.selectedIndex);
		}
	}
}
