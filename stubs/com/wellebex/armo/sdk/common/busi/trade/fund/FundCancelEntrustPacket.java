// Stands in for the vendor SDK's FundCancelEntrustPacket (subsystem 103, function 7404).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundCancelEntrustPacket extends TradePacket {

	public FundCancelEntrustPacket() {
		super(103, 7404);
	}

	public FundCancelEntrustPacket(byte[] body) {
		super(body);
	}

	public void setEntrustNo(String value) {
		setInfoByParam("entrust_no", value);
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
