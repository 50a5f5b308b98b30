/*
 * Positive-button handler for SellEntrustWidget's confirm dialog, carrying the code and amount
 * captured when the dialog was built.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

import com.wellebex.winner.net.TradeRequests;

class ConfirmSellListener implements DialogInterface.OnClickListener {
	final SellEntrustWidget owner;
	final String code;
	final String amount;

	ConfirmSellListener(SellEntrustWidget owner, String code, String amount) {
		this.owner = owner;
		this.code = code;
		this.amount = amount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Replies arrive on owner.handler; the OK button is re-enabled right after sending,
		// without waiting for any reply.
		TradeRequests.confirmEntrust(this.code, owner.exchangeType, owner.getStockAccount(), "P", this.amount, owner.handler);
		owner.okButton.setEnabled(true);
	}
}
