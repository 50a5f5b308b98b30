/*
 * On OK, finishes the index activity and then kills the app's own process, so the next launch
 * starts in a fresh process after the reset.
 */
package com.wellebex.winner.items;

import android.content.DialogInterface;
import android.os.Process;

import com.wellebex.winner.application.hsactivity.IndexActivity;

class RestartAppListener implements DialogInterface.OnClickListener {
	final ResetConfirmListener parentListener;

	RestartAppListener(ResetConfirmListener listener) {
		parentListener = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		IndexActivity.getInstance().finish();
		Process.killProcess(Process.myPid());
	}
}
