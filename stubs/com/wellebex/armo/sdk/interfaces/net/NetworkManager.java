// Stand-in for the vendor SDK's connection manager: connects to a site and posts events over it.
package com.wellebex.armo.sdk.interfaces.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;

import java.util.List;

public interface NetworkManager {
	void setNetworkType(int type);

	void setEnvironment(Environment environment);

	void setNetworkStatusListener(NetworkStatusListener listener);

	void setNetworkAddrList(List<NetworkAddr> addrs);

	void establishConnection() throws NetworkException;

	void establishConnection(int timeOut, int mode) throws NetworkException;

	void postEvent(INetworkEvent event, Handler handler);

	void terminate();

	int getFlux();

	void resetFlux();

	String getCurrenNetAddrString();

	void addPushNetworkListener(NetworkListener listener);

	void clearPushNetworkListener();
}
