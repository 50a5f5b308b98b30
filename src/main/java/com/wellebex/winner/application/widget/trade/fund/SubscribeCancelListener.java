package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

/**
 * Cancel only re-enables OK, which onOkClick disabled; nothing is sent.
 */
class SubscribeCancelListener implements DialogInterface.OnClickListener {

	FundSubscribe2 page;

	SubscribeCancelListener(FundSubscribe2 fundSubscribe2) {
		this.page = fundSubscribe2;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.page.okButton.setEnabled(true);
	}
}
