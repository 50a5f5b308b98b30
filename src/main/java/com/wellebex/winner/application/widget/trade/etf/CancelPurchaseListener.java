/*
 * Negative button of the EtfSharePurchaseWidget confirm dialog. It re-enables okButton, which
 * onOkClick disabled before showing the dialog.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class CancelPurchaseListener implements DialogInterface.OnClickListener {
	final EtfSharePurchaseWidget owner;

	CancelPurchaseListener(EtfSharePurchaseWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.okButton.setEnabled(true);
	}
}
