// Stand-in for the vendor SDK's periodic task, run by ScheduledFactory every period.
package com.wellebex.armo.sdk.common.timertask;

import java.util.concurrent.ScheduledFuture;

public abstract class TimerTask {
	private int periodTime = 10000;
	ScheduledFuture<?> future;

	public int getPeriodTime() {
		return periodTime;
	}

	public void setPeriodTime(int periodTime) {
		this.periodTime = periodTime;
	}

	public abstract void run();
}
