// Stand-in for the vendor SDK's scheduler internals: keeps a failing task scheduled.
package com.wellebex.armo.sdk.common.timertask;

class TimerTaskRunner implements Runnable {
	private final TimerTask task;

	TimerTaskRunner(TimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
