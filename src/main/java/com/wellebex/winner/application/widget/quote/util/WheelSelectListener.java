/*
 * Confirm handler for the single wheel popup. When the wheel rests on a different item than
 * selectedIndex, it applies that type, updates the title, requests data and highlights the
 * matching menu button.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

class WheelSelectListener implements View.OnClickListener {
	final SingleWheelMenu owner;

	WheelSelectListener(SingleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.selectedIndex != owner.wheel.wheelView.getCurrentItem()) {
			owner.setType(owner.getCurrentCode());
			owner.setTitleText(owner.getSelectedName());
			owner.requestData();
			((QuoteListWidget)owner.widget).selectMenuButton(owner.selectedIndex);
		}
	}
}
