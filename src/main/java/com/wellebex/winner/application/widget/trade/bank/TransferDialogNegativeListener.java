/*
 * Dialog button listener that keeps a reference to its BankTransferWidget; onClick ignores the
 * dialog and button index and does nothing.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.DialogInterface;

class TransferDialogNegativeListener implements DialogInterface.OnClickListener {

	final BankTransferWidget transferDialog;

	TransferDialogNegativeListener(BankTransferWidget transferDialog) {

		this.transferDialog = transferDialog;
	}

	@Override
	public void onClick(DialogInterface v, int which) {
	}
}
