// Stand-in for the vendor SDK's speed test callback.
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

public interface NetworkMeasureListener {
	void onSpeed(NetworkAddr addr, long time, boolean success);
}
