/*
 * Tab-button handler for TypeSelector that uses the tapped view's id as the position. Only on a
 * change does it set the type from the new code, update the title and request data. It also
 * restyles the widget's reported menu button as normal with a transparent background, marks the
 * tapped one as focused, and syncs the wheel.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.tools.TradeColors;

class TypeToggleListener implements View.OnClickListener {
	final TypeSelector owner;

	TypeToggleListener(TypeSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int oldIndex = owner.selectedIndex;
		owner.selectedIndex = v.getId();

		if (oldIndex != owner.selectedIndex) {
			owner.setType(owner.getSelectedId());
			owner.setTitleText(owner.getSelectedName());
			ToggleButton selectedButton = (ToggleButton) v;
			owner.requestData();
			QuoteListWidget qworkWidget = (QuoteListWidget) owner.widget;
			ToggleButton menu_button = (ToggleButton) qworkWidget
					.getSelectedMenuButton();
			menu_button.setTextColor(TradeColors
					.getColorById(R.color.MENU_COLOR));
			menu_button.setBackgroundResource(R.drawable.transparent);
			selectedButton.setTextColor(TradeColors
					.getColorById(R.color.MENU_FOCUS_COLOR));
			selectedButton
					.setBackgroundResource(R.drawable.bottom_over);
			qworkWidget.setEditButton(v);
			// Keeps the wheel on the same row, so opening it later shows this tab's type.
			if (owner.wheel != null) {
				owner.wheel.wheelView.setItemInstant(owner.selectedIndex);
			}
		}
	}
}
