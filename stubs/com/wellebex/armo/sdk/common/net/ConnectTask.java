// Stand-in for the vendor SDK's internals: connects a manager in the background.
package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

import java.util.List;

class ConnectTask implements Runnable {
	private final SocketNetworkManager manager;
	private final List<NetworkAddr> addrs;
	private final int generation;

	ConnectTask(SocketNetworkManager manager, List<NetworkAddr> addrs, int generation) {
		this.manager = manager;
		this.addrs = addrs;
		this.generation = generation;
	}

	@Override
	public void run() {
		manager.connect(addrs, generation);
	}
}
