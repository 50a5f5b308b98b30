// Stand-in for the vendor SDK's manager factory: each call gives a new socket manager.
package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

public class NetworkFactory {
	public static NetworkManager getStaticNetManager() {
		return new SocketNetworkManager();
	}

	public static NetworkManager getNetManager() {
		return new SocketNetworkManager();
	}
}
