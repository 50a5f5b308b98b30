package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whichever button was pressed.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final QuoteListWidget owner;

	DismissDialogListener2(QuoteListWidget quoteListWidget) {
		this.owner=quoteListWidget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
