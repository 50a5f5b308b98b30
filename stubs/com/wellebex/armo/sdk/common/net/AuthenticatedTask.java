// Stand-in for the vendor SDK's internals: tells the app's listener, on its main thread, that a connection has authenticated.
package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.common.config.DtkConfig;

class AuthenticatedTask implements Runnable {
	private final DtkConfig.NetworkNotifyListener listener;

	AuthenticatedTask(DtkConfig.NetworkNotifyListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.afterAuthenticate();
	}
}
