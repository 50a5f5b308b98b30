// Stands in for the vendor SDK's FundMonetaryHistoryPacket (subsystem 103, function 29921).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundMonetaryHistoryPacket extends TradePacket {

	public FundMonetaryHistoryPacket() {
		super(103, 29921);
	}

	public FundMonetaryHistoryPacket(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
