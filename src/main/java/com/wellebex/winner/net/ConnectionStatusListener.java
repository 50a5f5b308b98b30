/*
 * Reports the outcome of a connection attempt to NetworkSession.connect, which waits on the shared
 * lock; the other two callbacks do nothing.
 */
package com.wellebex.winner.net;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

final class ConnectionStatusListener implements NetworkStatusListener {

	@Override
	public void onAuthenticate(int netType) {
	}

	@Override
	public void onClose(NetworkManager netManager) {
	}

	@Override
	public void onConnect(NetworkManager netManager, boolean result) {
		// connected is written before the lock is taken, and connecting is cleared inside it after
		// notify. The waiter resumes only once this block releases the lock, so it sees both
		// values and leaves its loop.
		NetworkSession.connected = result;
		synchronized (NetworkSession.connectLock) {
			NetworkSession.connectLock.notify();
			NetworkSession.connecting = false;
		}
		
	}
}
