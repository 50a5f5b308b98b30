/*
 * Cancel button of the purchase confirmation dialog. It enables the page's OK button again and
 * does nothing else.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class PurchaseCancelListener implements DialogInterface.OnClickListener {

	FundPurchase page;

	PurchaseCancelListener(FundPurchase bg) {
		this.page = bg;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.page.okButton.setEnabled(true);
	}
}
