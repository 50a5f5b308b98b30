// Stand-in for the vendor SDK's internal thread factory (daemon threads with a name).
package com.wellebex.armo.sdk.common.timertask;

import java.util.concurrent.ThreadFactory;

public class DaemonThreadFactory implements ThreadFactory {
	private final String name;

	public DaemonThreadFactory(String name) {
		this.name = name;
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}
}
