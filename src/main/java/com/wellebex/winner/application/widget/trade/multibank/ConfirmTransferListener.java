/*
 * Runs when the user confirms a master/slave transfer: reads both fund accounts from the widget's
 * shared query result and sends the fund allotment, whose reply goes to the widget's handler.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.DialogInterface;

import com.wellebex.winner.net.TradeRequests;

/**
 * 对话框点击
 */
class ConfirmTransferListener implements DialogInterface.OnClickListener {
	ConfirmTransferListener(MasterSlaveTransferWidget widget, String transferAmount){
		owner = widget;
		amount = transferAmount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes are read at click time, so the accounts are those selected when OK is pressed;
		// the shared cursor ends at outIndex.
		owner.queryResult.setIndex(owner.inIndex);
		String in_fundAccount = owner.queryResult.getInfoByParam("fund_account");
		owner.queryResult.setIndex(owner.outIndex);
		String out_fundAccount = owner.queryResult.getInfoByParam("fund_account");
		TradeRequests.allotMixFund(out_fundAccount, in_fundAccount, amount, owner.selectedMoneyType, owner.handler);
	}

	final MasterSlaveTransferWidget owner;
	final String amount;
}
