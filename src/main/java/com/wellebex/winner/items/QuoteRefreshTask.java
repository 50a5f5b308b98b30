/*
 * A timer task that runs a supplied Runnable when one is given. Otherwise it sends a general sort
 * quote request built from its market, begin, count and sort fields, with replies going to its
 * handler.
 */
package com.wellebex.winner.items;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.timertask.TimerTask;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.NetworkSession;

public class QuoteRefreshTask extends TimerTask {
	@Override
	public void run() {
		if (runnable != null) {
			runnable.run();
		} else {
			QuoteGeneralSortPacket it = new QuoteGeneralSortPacket();
			it.setReqMarketType(marketType);
			it.setReqBegin(begin);
			it.setReqCount(count);
			it.setReqSortType(sortType);
			NetworkSession.sendBizPacket(it, handler);
		}
	}

	public QuoteRefreshTask(Runnable task) {
		// The 10-second default is kept when reading refresh_time throws. Otherwise refresh_time
		// counts seconds, so a value of 5 gives 5000 ms.
		super.setPeriodTime(10000);
		try {
			int time = WinnerApplication.getInstance().getDataManager()
					.getInt("refresh_time");
			super.setPeriodTime(time * 1000);
		} catch (Exception e) {
		}
		this.runnable = task;
	}

	private short begin;
	private short count;
	private short sortType;
	private short marketType;
	private Handler handler;
	private Runnable runnable;
}
