/*
 * Ticking the select-all box calls page.checkAll and unticking calls page.uncheckAll.
 * ItemCheckListener detaches this listener while it syncs the box.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.widget.CompoundButton;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {

	final FastTransferWidget page;

	SelectAllCheckListener(FastTransferWidget page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			page.checkAll();
		} else {
			page.uncheckAll();
		}
	}

}
