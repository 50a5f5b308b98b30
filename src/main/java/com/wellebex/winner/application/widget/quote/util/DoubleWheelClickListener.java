/*
 * Confirm handler for the double wheel popup. It copies both wheel positions into the menu. Only
 * when the sector or the type differs from before does it update the market type, the title and
 * the data, and highlight the matching menu button.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

import com.wellebex.winner.application.widget.quote.QuoteListWidget;

class DoubleWheelClickListener implements View.OnClickListener {
	final DoubleWheelMenu owner;

	DoubleWheelClickListener(DoubleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int lastSelectedIndex = owner.selectedIndex;
		int lastMenuSelectedIndex = owner.selectedIndex2;
		owner.selectedIndex2 = owner.doubleWheel.masterWheel.getCurrentItem();
		// currentKey is set before the comparison, so selectIndex and getTypeNames below read the
		// new sector.
		owner.currentKey = owner.sectorNames.get(owner.selectedIndex2);
		owner.selectedIndex = owner.doubleWheel.slaveWheel.getCurrentItem();
		// Example: previous sector 1 and type 2, with the wheels now at 1 and 3, trigger a reload;
		// confirming 1 and 2 again does nothing.
		if(lastMenuSelectedIndex != owner.selectedIndex2 || lastSelectedIndex != owner.selectedIndex) {
			owner.selectIndex(owner.selectedIndex);	//更新市场代码
			owner.setTitleText(owner.sectorNames.get(owner.doubleWheel.masterWheel.getCurrentItem()) + "-"
					+ owner.getTypeNames(owner.currentKey)[owner.selectedIndex]);
			owner.requestData();
			((QuoteListWidget)owner.widget).selectMenuButton(owner.selectedIndex2);
		}
	}
}
