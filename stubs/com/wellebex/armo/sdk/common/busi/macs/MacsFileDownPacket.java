// Stands in for the vendor SDK's MacsFileDownPacket (subsystem 106, function 303).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsFileDownPacket extends TablePacket {

	public MacsFileDownPacket() {
		super(106, 303);
	}

	public MacsFileDownPacket(byte[] body) {
		super(body);
	}

	public void setFileName(String value) {
		setInfoByParam("file_name", value);
	}

	public String getFileContent() {
		return getInfoByParam("file_content");
	}
}
