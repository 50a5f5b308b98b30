/*
 * Closes the all-succeeded dialog by re-querying the account list, which rebuilds
 * FastTransferWidget's list and posts SelectAllRunnable again.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.DialogInterface;

import com.wellebex.winner.net.TradeRequests;

/**
 * 对话框点击
 */
class FastTransferCloseListener implements DialogInterface.OnClickListener {
	FastTransferCloseListener(FastTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TradeRequests.queryTrade9602(owner.handler);
	}

	final FastTransferWidget owner;
}
