// Stands in for the vendor SDK's MacsInfoIndexF10Packet (subsystem 106, function 501).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsInfoIndexF10Packet extends TablePacket {

	public MacsInfoIndexF10Packet() {
		super(106, 501);
	}

	public MacsInfoIndexF10Packet(byte[] body) {
		super(body);
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public String getFilepath() {
		return getInfoByParam("filepath");
	}

	public String getTitle() {
		return getInfoByParam("title");
	}

	public long getOffset() {
		return getLongByParam("offset");
	}

	public long getLength() {
		return getLongByParam("length");
	}
}
