// Stand-in for the vendor SDK's push listener: receives events the server pushes.
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

public abstract class NetworkListener {
	public abstract void onNetResponse(INetworkEvent event);
}
