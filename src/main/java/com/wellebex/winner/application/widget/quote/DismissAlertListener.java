/*
 * Dialog button handler that only dismisses the dialog; the widget reference it holds is never
 * read.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;

class DismissAlertListener implements android.content.DialogInterface.OnClickListener{
	
	final QuoteListWidget panel;
	
	DismissAlertListener(QuoteListWidget rhs) { panel = rhs; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
