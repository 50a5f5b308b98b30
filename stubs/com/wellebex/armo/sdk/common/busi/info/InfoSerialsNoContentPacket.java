// Stands in for the vendor SDK's InfoSerialsNoContentPacket (subsystem 107, function 20524).
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoSerialsNoContentPacket extends TablePacket {

	public InfoSerialsNoContentPacket() {
		super(107, 20524);
	}

	public InfoSerialsNoContentPacket(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("l_serial_no", value);
	}

	public String getSubContent() {
		return getInfoByParam("vc_sub_content");
	}
}
