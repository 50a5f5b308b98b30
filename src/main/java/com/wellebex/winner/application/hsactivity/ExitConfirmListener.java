/*
 * Confirms the exit prompt by calling IndexActivity.onDestroy directly, which saves traffic
 * totals, closes sessions and kills the process.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;

	ExitConfirmListener(IndexActivity activity) {
		this.activity = activity;
	}

    public void onClick(DialogInterface dialog, int which) {
        activity.onDestroy();
        return;
    }
}
