/*
 * Close handler for the no-account dialog; the click does nothing beyond the dialog's own
 * dismissal.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.DialogInterface;

/**
 * 对话框点击
 */
class NoAccountDialogListener implements DialogInterface.OnClickListener {
	final MasterSlaveTransferWidget owner;

	NoAccountDialogListener(MasterSlaveTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
