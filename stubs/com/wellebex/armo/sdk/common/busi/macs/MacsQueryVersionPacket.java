// Stands in for the vendor SDK's MacsQueryVersionPacket (subsystem 106, function 204).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsQueryVersionPacket extends TablePacket {

	public MacsQueryVersionPacket() {
		super(106, 204);
	}

	public MacsQueryVersionPacket(byte[] body) {
		super(body);
	}

	public String getMacsVersion() {
		return getInfoByParam("macs_version");
	}
}
