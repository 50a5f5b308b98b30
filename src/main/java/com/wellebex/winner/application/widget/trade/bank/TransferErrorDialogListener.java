/*
 * Dialog listener holding a reference to its BankTransferWidget; its onClick ignores the dialog
 * and button index and does nothing.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.DialogInterface;

class TransferErrorDialogListener implements DialogInterface.OnClickListener {

	final BankTransferWidget transferDialog;

	TransferErrorDialogListener(BankTransferWidget transferDialog) {
        this.transferDialog = transferDialog;
	}

	@Override
	public void onClick(DialogInterface v, int which) {
	}
}
