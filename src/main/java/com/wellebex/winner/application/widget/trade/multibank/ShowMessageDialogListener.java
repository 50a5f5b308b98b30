/*
 * Close handler for validation messages; it does nothing beyond the dialog's dismissal, so the
 * form keeps its input.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.DialogInterface;

class ShowMessageDialogListener implements DialogInterface.OnClickListener {
	ShowMessageDialogListener(MasterSlaveTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}

	final MasterSlaveTransferWidget owner;
}
