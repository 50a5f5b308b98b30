/*
 * Closes the cancel confirmation dialog without sending a request, so the table stays as it was.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener {
	final CancelEntrustPanel owner;

	DismissCancelListener(CancelEntrustPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
