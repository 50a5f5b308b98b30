/*
 * Tracks the transfer-in spinner. It moves the shared query cursor to the chosen row, shows that
 * row's balances in the in-side views, and stores the row as inIndex for submits and reloads.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

class InAccountSelectedListener implements AdapterView.OnItemSelectedListener {
	InAccountSelectedListener(MasterSlaveTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id) {
		owner.queryResult.setIndex(position);
		owner.updateBalances(owner.queryResult,false);
		// 选中的标志
		owner.inIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	final MasterSlaveTransferWidget owner;
}
