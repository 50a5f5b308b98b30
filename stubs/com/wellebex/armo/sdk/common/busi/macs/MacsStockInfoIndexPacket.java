// Stands in for the vendor SDK's MacsStockInfoIndexPacket (subsystem 106, function 207).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsStockInfoIndexPacket extends TablePacket {

	public MacsStockInfoIndexPacket() {
		super(106, 207);
	}

	public MacsStockInfoIndexPacket(byte[] body) {
		super(body);
	}

	public void setCode(String value) {
		setInfoByParam("code", value);
	}

	public void setRequestNum(int value) {
		setInfoByParam("request_num", String.valueOf(value));
	}

	public String getSerialNo() {
		return getInfoByParam("l_serial_no");
	}

	public String getTitle() {
		return getInfoByParam("vc_title");
	}

	public String getSendDate() {
		return getInfoByParam("l_send_date");
	}
}
