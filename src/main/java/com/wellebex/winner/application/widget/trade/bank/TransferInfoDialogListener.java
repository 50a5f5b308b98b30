/*
 * Dialog listener that keeps its BankTransferWidget reference; onClick ignores both the dialog and
 * the button index and takes no action.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.DialogInterface;

class TransferInfoDialogListener implements DialogInterface.OnClickListener {

	final BankTransferWidget transferDialog;

	TransferInfoDialogListener(BankTransferWidget transferDialog) {
		this.transferDialog = transferDialog;
	}

	@Override
	public void onClick(DialogInterface v, int which) {
	}
}
