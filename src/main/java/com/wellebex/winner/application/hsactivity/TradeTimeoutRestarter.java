/*
 * Re-arms IndexActivity's trading idle timer by posting tradeTimeoutTask after trade_timeinterval
 * seconds. For example, 60 gives 60000 ms.
 */
package com.wellebex.winner.application.hsactivity;

import com.wellebex.winner.application.base.WinnerApplication;

class TradeTimeoutRestarter implements Runnable {
	final IndexActivity activity;

	TradeTimeoutRestarter(IndexActivity activity) {
		this.activity = activity;
	}

    public void run() {
        activity.handler.postDelayed(activity.tradeTimeoutTask, WinnerApplication.getInstance().getDataManager().getInt("trade_timeinterval") * 1000);
    }
}
