/*
 * Confirm button of the purchase confirmation dialog. It closes the dialog and may start the fund
 * account query on the page.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {

	FundPurchase page;
	/**
	 * Set on the first click so that any later click on the same listener does nothing.
	 */
	private boolean flag;

	PurchaseConfirmListener(FundPurchase bg) {
		this.page = bg;
		this.flag = false;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (!this.flag) {
			this.flag = true;
			dialog.dismiss();
			// queryFundAccount runs only if function "1-21-5-15" is in the session's function map.
			// Otherwise the dialog just closes and nothing is requested.
			if (WinnerApplication.getInstance().getSessionManager().getFunctionMap()
					.containsKey("1-21-5-15")) {
				this.page.queryFundAccount();
			}
		}
	}
}
