/*
 * Negative-button handler for SellEntrustWidget's confirm dialog; it closes the dialog and
 * re-enables the owner's OK button for another attempt.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class CancelSellListener implements DialogInterface.OnClickListener {
	final SellEntrustWidget owner;

	CancelSellListener(SellEntrustWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.okButton.setEnabled(true);
	}
}
