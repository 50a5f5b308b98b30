// Stands in for the vendor SDK's InfoGetSerialNoPacket (subsystem 107, function 20526).
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class InfoGetSerialNoPacket extends TablePacket {

	public InfoGetSerialNoPacket() {
		super(107, 20526);
	}

	public InfoGetSerialNoPacket(byte[] body) {
		super(body);
	}

	public void setServiceNo(String value) {
		setInfoByParam("l_service_no", value);
	}

	public void setPositionStr(String value) {
		setInfoByParam("position_str", value);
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

	public String getServiceNo() {
		return getInfoByParam("l_service_no");
	}
}
