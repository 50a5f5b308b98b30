// Stand-in for the vendor SDK's connection status callbacks.
package com.wellebex.armo.sdk.interfaces.net;

public interface NetworkStatusListener {
	void onConnect(NetworkManager manager, boolean result);

	void onAuthenticate(int networkType);

	void onClose(NetworkManager manager);
}
