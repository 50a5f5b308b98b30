// Stand-in for the vendor SDK's speed test: the time a TCP connect to each address takes.
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

class SpeedTestTask implements Runnable {
	private final List<NetworkAddr> addrs;
	private final NetworkMeasureListener listener;

	SpeedTestTask(List<NetworkAddr> addrs, NetworkMeasureListener listener) {
		this.addrs = addrs;
		this.listener = listener;
	}

	@Override
	public void run() {
		for (int i = 0; i < addrs.size(); i++) {
			measure(addrs.get(i));
		}
	}

	private void measure(NetworkAddr addr) {
		int timeOut = addr.getConnectTimeOut() > 0 ? addr.getConnectTimeOut() : 5000;
		long start = System.currentTimeMillis();
		boolean ok = false;
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(addr.getHost(), addr.getPort()), timeOut);
			ok = true;
		} catch (IOException e) {
			ok = false;
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		long time = System.currentTimeMillis() - start;
		listener.onSpeed(addr, ok ? time : Math.max(time, timeOut), ok);
	}
}
