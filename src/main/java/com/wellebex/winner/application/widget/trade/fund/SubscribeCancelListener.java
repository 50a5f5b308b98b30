/*
 * Cancel button of the subscription confirmation dialog. It enables the page's OK button, which
 * onOkClick disabled before showing the dialog.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class SubscribeCancelListener implements DialogInterface.OnClickListener {

	FundSubscribeEntrust page;

	SubscribeCancelListener(FundSubscribeEntrust fundSubscribeEntrust) {
		this.page = fundSubscribeEntrust;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.page.okButton.setEnabled(true);
	}
}
