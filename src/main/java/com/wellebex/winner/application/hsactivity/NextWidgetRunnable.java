/*
 * Acts on the next_widget extra that SplashActivity.navigateToIndex forwards. Only the value
 * "message" does anything: it enqueues an application event holding a Message with what 545 under
 * id 513.
 */
package com.wellebex.winner.application.hsactivity;

import android.os.Message;
import android.text.TextUtils;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

class NextWidgetRunnable implements Runnable {
	final IndexActivity activity;

	NextWidgetRunnable(IndexActivity activity) {
		this.activity = activity;
	}

    public void run() {
        String widgetName = activity.getIntent().getStringExtra("next_widget");
        // A null or empty extra does nothing, as does any value other than "message".
        if (!TextUtils.isEmpty(widgetName)) {

            if (widgetName.equals("message")) {
                Message msg = new Message();
                msg.what = 545;
                WinnerApplication.enqueueEvent(new MessageHolder(513, msg));
            }
        }
    }
}
