/*
 * Click handler for the market type toggle buttons of a SingleWheelMenu, where the button's view
 * id is the type index. On a change it applies the type from getCurrentCode, updates the title and
 * requests data. It then restyles the widget's selected menu button as normal and the clicked one
 * as focused, passes the clicked button to setEditButton, and moves the wheel to match.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.tools.TradeColors;

class ToggleClickListener implements View.OnClickListener {
	final SingleWheelMenu owner;

	ToggleClickListener(SingleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int lastMenuSelectedIndex = owner.selectedIndex;
		owner.selectedIndex = v.getId();
		// Clicking the already selected button does nothing.
		if(lastMenuSelectedIndex != owner.selectedIndex) {
			owner.setType(owner.getCurrentCode());
			owner.setTitleText(owner.getSelectedName());
			ToggleButton button = (ToggleButton) v;
			owner.requestData();
			
			ToggleButton toggle = (ToggleButton) ((QuoteListWidget)owner.widget).getSelectedMenuButton();
			toggle.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
			toggle.setBackgroundResource(R.drawable.menu_more_item_selector);
			
			button.setTextColor(TradeColors.getColorById(R.color.MENU_FOCUS_COLOR));
			button.setBackgroundResource(R.drawable.bottom_over);
			((QuoteListWidget)owner.widget).setEditButton(v);
			if(owner.wheel != null) {
				//设置初始位置
				owner.wheel.wheelView.setItemInstant(owner.selectedIndex);
			}
		}
	}
}
