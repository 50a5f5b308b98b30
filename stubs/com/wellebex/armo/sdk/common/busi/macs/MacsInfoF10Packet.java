// Stands in for the vendor SDK's MacsInfoF10Packet (subsystem 106, function 502).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsInfoF10Packet extends TablePacket {

	public MacsInfoF10Packet() {
		super(106, 502);
	}

	public MacsInfoF10Packet(byte[] body) {
		super(body);
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public void setFilepath(String value) {
		setInfoByParam("filepath", value);
	}

	public void setLength(long value) {
		setInfoByParam("length", String.valueOf(value));
	}

	public void setOffset(long value) {
		setInfoByParam("offset", String.valueOf(value));
	}

	public String getContent() {
		return getInfoByParam("content");
	}
}
