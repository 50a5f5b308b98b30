/*
 * Click handler holding its page; clicking does nothing beyond the dismissal the dialog itself
 * performs.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.DialogInterface;

/**
 * 对话框点击
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final MultiBankAccountPage owner;

	DismissDialogListener(MultiBankAccountPage page){
		owner = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
