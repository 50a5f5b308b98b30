/*
 * Cancels the dialog it is attached to and does nothing else. IndexActivity uses it for the cancel
 * button of its back-key exit prompt.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;

	CancelDialogListener(IndexActivity activity) {
		this.activity = activity;
	}

    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() also runs any cancel listener the dialog has.
        dialog.cancel();
        return;
    }
}
