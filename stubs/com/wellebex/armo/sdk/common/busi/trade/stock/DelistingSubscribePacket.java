// Stands in for the vendor SDK's DelistingSubscribePacket (subsystem 103, function 262).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class DelistingSubscribePacket extends TradePacket {

	public DelistingSubscribePacket() {
		super(103, 262);
	}

	public DelistingSubscribePacket(byte[] body) {
		super(body);
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public String getErrorNo() {
		return getInfoByParam("error_no");
	}

	public String getErrorCode() {
		return getInfoByParam("error_code");
	}

	public String getErrorResult() {
		return getInfoByParam("error_result");
	}

	public void setBatchInfo(String value) {
		setInfoByParam("batch_info", value);
	}
}
