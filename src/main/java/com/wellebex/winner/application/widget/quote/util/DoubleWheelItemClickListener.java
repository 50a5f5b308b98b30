/*
 * Click handler for the type buttons of a DoubleWheelMenu. The clicked view's id is taken as the
 * type index within the sector at selectedIndex2, and the popup is dismissed on every click.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

class DoubleWheelItemClickListener implements View.OnClickListener {
	final DoubleWheelMenu owner;

	DoubleWheelItemClickListener(DoubleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int lastMenuSelectedIndex = owner.selectedIndex;
		owner.currentKey = owner.sectorNames.get(owner.selectedIndex2);
		owner.selectedIndex = v.getId();
		// Clicking the same type again, in the sector that was current before the last setIndex
		// call, only closes the popup.
		if(owner.selectedIndex2 == owner.previousIndex && owner.selectedIndex == lastMenuSelectedIndex) {
			((QuoteListWidget)owner.widget).dismissPopup();
		} else {
			owner.selectIndex(owner.selectedIndex);
			owner.setTitleText(owner.sectorNames.get(owner.selectedIndex2) + "-" + owner.getTypeNames(owner.currentKey)[owner.selectedIndex]);
			owner.requestData();
			((QuoteListWidget)owner.widget).dismissPopup();
			// The wheel exists only after showDoubleWheel has run, so positions are synced only if
			// it was ever opened.
			if(owner.doubleWheel != null) {
				//设置初始位置
				owner.doubleWheel.masterWheel.setItemInstant(owner.selectedIndex2);
				owner.doubleWheel.slaveWheel.setItemInstant(owner.selectedIndex);
			}
		}
	}
}
