/*
 * Close handler for the no-bank alert; the click does nothing beyond the dialog's own dismissal.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.DialogInterface;

/**
 * 对话框点击
 */
class BankSelectorDialogListener implements DialogInterface.OnClickListener {
	final BankAccountSelector owner;

	BankSelectorDialogListener(BankAccountSelector selector){
		owner = selector;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
