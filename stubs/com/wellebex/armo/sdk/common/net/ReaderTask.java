// Stand-in for the vendor SDK's internals: reads replies and pushes of one connection.
package com.wellebex.armo.sdk.common.net;

import java.net.Socket;

class ReaderTask implements Runnable {
	private final SocketNetworkManager manager;
	private final Socket socket;
	private final int generation;

	ReaderTask(SocketNetworkManager manager, Socket socket, int generation) {
		this.manager = manager;
		this.socket = socket;
		this.generation = generation;
	}

	@Override
	public void run() {
		manager.readLoop(socket, generation);
	}
}
