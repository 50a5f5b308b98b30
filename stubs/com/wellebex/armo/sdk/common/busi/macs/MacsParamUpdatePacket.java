// Stands in for the vendor SDK's MacsParamUpdatePacket (subsystem 106, function 300).
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MacsParamUpdatePacket extends TablePacket {

	public MacsParamUpdatePacket() {
		super(106, 300);
	}

	public MacsParamUpdatePacket(byte[] body) {
		super(body);
	}

	public void setClientType(long value) {
		setInfoByParam("client_type", String.valueOf(value));
	}

	public void setClientVersion(long value) {
		setInfoByParam("client_version", String.valueOf(value));
	}

	public void setGroup(long value) {
		setInfoByParam("group", String.valueOf(value));
	}

	public void setClientReqVersion(String value) {
		setInfoByParam("client_req_version", value);
	}

	public void setClientSysVersion(String value) {
		setInfoByParam("client_sys_version", value);
	}

	public void setClientAppVersion(String value) {
		setInfoByParam("client_app_version", value);
	}

	public void setMarketType(String value) {
		setInfoByParam("market_type", value);
	}

	public long getGroup() {
		return getLongByParam("group");
	}

	public String getKey() {
		return getInfoByParam("key");
	}

	public String getValue() {
		return getInfoByParam("value");
	}

	public String getShowName() {
		return getInfoByParam("show_name");
	}

	public String getType() {
		return getInfoByParam("type");
	}

	public String getMarketType() {
		return getInfoByParam("market_type");
	}

	public String getEnable() {
		return getInfoByParam("enable");
	}
}
