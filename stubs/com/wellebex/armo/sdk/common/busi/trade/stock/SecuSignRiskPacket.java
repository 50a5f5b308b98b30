// Stands in for the vendor SDK's SecuSignRiskPacket (subsystem 103, function 264).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuSignRiskPacket extends TradePacket {

	public SecuSignRiskPacket() {
		super(103, 264);
	}

	public SecuSignRiskPacket(byte[] body) {
		super(body);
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
