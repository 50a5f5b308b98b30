package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * Unlike the Dismiss listeners in this package, this one never calls dialog.dismiss().
 */
class NullCheckDialogListener implements DialogInterface.OnClickListener {

	final QuoteListWidget panel;
	
	NullCheckDialogListener(QuoteListWidget rhs) { panel = rhs; }
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		if (WinnerApplication.getInstance().getServiceManager()
				.getCurrentService() == null) {
			
		}
	}
}
