/*
 * Tab-button handler for MarketSelector that takes the tapped view's id as the market position. On
 * a real change it clears blockMode and sets the type before requestData, since requestData reads
 * the currentMarket that setType assigns. It then restyles the widget's reported menu button and
 * the tapped button, and moves the wheel to match.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.tools.TradeColors;

class MarketToggleListener implements View.OnClickListener {
	final MarketSelector owner;

	MarketToggleListener(MarketSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int oldIndex = owner.selectedIndex;
		owner.selectedIndex = v.getId();

		if (oldIndex != owner.selectedIndex) {
			// Cleared so that requestData sends a new block query for this market instead of
			// reusing the previous market's block.
			owner.blockMode = false;
			owner.setType(owner.getMarketType());
			owner.setTitleText(owner.getSelectedName());
			ToggleButton selectedButton = (ToggleButton) v;
			owner.requestData();
			QuoteListWidget qworkWidget = (QuoteListWidget) owner.widget;
			ToggleButton menu_button = (ToggleButton) qworkWidget
					.getSelectedMenuButton();
			menu_button.setTextColor(TradeColors
					.getColorById(R.color.MENU_COLOR));
			menu_button.setBackgroundResource(R.drawable.menu_more_item_selector);
			selectedButton.setTextColor(TradeColors
					.getColorById(R.color.MENU_FOCUS_COLOR));
			selectedButton
					.setBackgroundResource(R.drawable.bottom_over);
			qworkWidget.setEditButton(v);

			// Keeps the wheel on the same row, so opening it later shows this tab's market.
			if (owner.wheel != null) {
				owner.wheel.wheelView.setItemInstant(owner.selectedIndex);
			}
		}
	}

}
