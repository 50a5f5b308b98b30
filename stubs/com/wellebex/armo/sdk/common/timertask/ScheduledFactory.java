// Stand-in for the vendor SDK's scheduler: runs each registered TimerTask every period on a background thread.
package com.wellebex.armo.sdk.common.timertask;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledFactory {
	private static ScheduledExecutorService executor;

	public static synchronized void regiest(TimerTask task) {
		if (task == null || task.future != null && !task.future.isDone()) {
			return;
		}
		if (executor == null) {
			executor = new ScheduledThreadPoolExecutor(1, new DaemonThreadFactory("sdk-timer"));
		}
		long period = Math.max(task.getPeriodTime(), 100);
		task.future = executor.scheduleAtFixedRate(new TimerTaskRunner(task), period, period,
				TimeUnit.MILLISECONDS);
	}

	public static synchronized void unRegiest(TimerTask task) {
		if (task != null && task.future != null) {
			task.future.cancel(false);
			task.future = null;
		}
	}
}
