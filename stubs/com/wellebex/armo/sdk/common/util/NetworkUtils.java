// Stand-in for the vendor SDK's site speed test: times a real connect to each address, one after another.
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

import java.util.ArrayList;

public class NetworkUtils {
	public static void calNetworkSpeed(ArrayList<NetworkAddr> addrs, NetworkMeasureListener listener) {
		Thread t = new Thread(new SpeedTestTask(new ArrayList<NetworkAddr>(addrs), listener), "sdk-speed");
		t.setDaemon(true);
		t.start();
	}
}
