/*
 * Dialog button listener that stores its BankTransferWidget; onClick ignores the dialog and the
 * button index and performs no action.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.DialogInterface;

class TransferDialogPositiveListener implements DialogInterface.OnClickListener {

	final BankTransferWidget transferDialog;

	TransferDialogPositiveListener(BankTransferWidget transferDialog) {
		this.transferDialog = transferDialog;
	}

	@Override
	public void onClick(DialogInterface v, int which) {
	}
}
