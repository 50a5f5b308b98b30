/*
 * Dialog button listener holding its BankTransferWidget; its onClick ignores both arguments and
 * takes no action for any button pressed.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.DialogInterface;

class TransferDialogNeutralListener implements DialogInterface.OnClickListener {

	final BankTransferWidget transferDialog;

	TransferDialogNeutralListener(BankTransferWidget transferDialog) {
        this.transferDialog = transferDialog;
	}

	@Override
	public void onClick(DialogInterface v, int which) {
	}
}
