// Stands in for the vendor SDK's MacsRegOrActivePacket (subsystem 106, function 210).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsRegOrActivePacket extends TablePacket {

	public MacsRegOrActivePacket() {
		super(106, 210);
	}

	public MacsRegOrActivePacket(byte[] body) {
		super(body);
	}

	public long getErrorNo() {
		return getLongByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public String getCertificate() {
		return getInfoByParam("certificate");
	}

	public void setMobileTel(String value) {
		setInfoByParam("mobile_tel", value);
	}

	public void setPwd(String value) {
		setInfoByParam("password", value);
	}

	public void setClientVersion(String value) {
		setInfoByParam("client_version", value);
	}

	public void setVersion(String value) {
		setInfoByParam("version", value);
	}

	public void setImei(String value) {
		setInfoByParam("imei", value);
	}

	public void setIsmi(String value) {
		setInfoByParam("ismi", value);
	}

	public void setContent(String value) {
		setInfoByParam("content", value);
	}

	public void setCertificate(String value) {
		setInfoByParam("certificate", value);
	}

	public void setCustomer(String value) {
		setInfoByParam("customer", value);
	}

	public void setActionIn(long value) {
		setInfoByParam("action_in", String.valueOf(value));
	}
}
