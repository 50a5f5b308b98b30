// Stands in for the vendor SDK's MacsSiteInfoePacket (subsystem 106, function 232).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsSiteInfoePacket extends TablePacket {

	public MacsSiteInfoePacket() {
		super(106, 232);
	}

	public MacsSiteInfoePacket(byte[] body) {
		super(body);
	}

	public String getSiteName() {
		return getInfoByParam("site_name");
	}
}
