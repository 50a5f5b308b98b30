/*
 * Starts the message service with IndexActivity as the context. IndexActivity.startPushService
 * posts it through the network handler.
 */
package com.wellebex.winner.application.hsactivity;

import com.wellebex.winner.tools.CommonUtils;

class StartPushServiceRunnable implements Runnable {
	final IndexActivity activity;

	StartPushServiceRunnable(IndexActivity activity) {
		this.activity = activity;
	}

    public void run() {
        CommonUtils.startMessageService(activity);
    }
}
