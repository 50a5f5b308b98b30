// Stand-in for the vendor SDK's internals: answers an event that got no reply in time.
package com.wellebex.armo.sdk.common.net;

class TimeoutTask implements Runnable {
	private final SocketNetworkManager manager;
	private final PendingEvent pending;

	TimeoutTask(SocketNetworkManager manager, PendingEvent pending) {
		this.manager = manager;
		this.pending = pending;
	}

	@Override
	public void run() {
		manager.timeOut(pending);
	}
}
