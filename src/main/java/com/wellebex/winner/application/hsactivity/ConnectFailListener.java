/*
 * Closes IndexActivity's connect-failure dialog. Only the negative button also finishes the
 * activity; the positive button just dismisses and starts nothing here.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class ConnectFailListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;

	ConnectFailListener(IndexActivity activity) {
		this.activity = activity;
	}

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // BUTTON2 is the negative button, labelled "退出" in showConnectFailDialog.
        if (which == DialogInterface.BUTTON2) {
            activity.finish();
        }
    }
}
