/*
 * Sends the cancel request (function 719) for the row picked in CancelEntrustPanel once the user
 * confirms, copying that row's stock account, entrust number and exchange type, with batch_flag
 * "0".
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.net.TradeRequests;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final CancelEntrustPanel owner;

	ConfirmCancelListener(CancelEntrustPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Moves the shared query back to selectedRow so that the getInfoByParam reads below come
		// from the row the user picked, whatever index it was last set to.
		owner.tradeQuery.setIndex(owner.selectedRow);
		TradeQuery query = new TradeQuery(112, 719);
		query.setInfoByParam("stock_account",
				owner.tradeQuery.getInfoByParam("stock_account"));
		query.setInfoByParam("batch_flag", "0");
		query.setInfoByParam("stock_account",
				owner.tradeQuery.getInfoByParam("stock_account"));
		query.setInfoByParam("entrust_no",
				owner.tradeQuery.getInfoByParam("entrust_no"));
		query.setInfoByParam("exchange_type",
				owner.tradeQuery.getInfoByParam("exchange_type"));
		TradeRequests.sendPacket(query, owner.handler);
	}}
