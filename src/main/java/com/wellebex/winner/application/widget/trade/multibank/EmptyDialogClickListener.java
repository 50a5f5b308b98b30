/*
 * Click handler with an empty body; the page reference it keeps is never read.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.DialogInterface;

/**
 * 只是为了消除对话框关闭
 *
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final FastTransferWidget page;

	EmptyDialogClickListener(FastTransferWidget page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
