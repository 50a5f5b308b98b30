/*
 * Tracks the transfer-out spinner. It moves the shared cursor to the chosen row, shows that row's
 * balances and currency, and records it as outIndex, which submits, confirmations and reloads
 * read.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击转出账号选项
 * 
 */
class OutAccountSelectedListener implements AdapterView.OnItemSelectedListener {
	OutAccountSelectedListener(MasterSlaveTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id) {
		owner.queryResult.setIndex(position);
		owner.updateBalances(owner.queryResult,true);
		// 选中的标志
		owner.outIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	final MasterSlaveTransferWidget owner;
}
