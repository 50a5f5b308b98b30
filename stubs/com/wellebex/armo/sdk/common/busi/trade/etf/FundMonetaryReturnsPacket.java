// Stands in for the vendor SDK's FundMonetaryReturnsPacket (subsystem 103, function 29922).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundMonetaryReturnsPacket extends TradePacket {

	public FundMonetaryReturnsPacket() {
		super(103, 29922);
	}

	public FundMonetaryReturnsPacket(byte[] body) {
		super(body);
	}

	public void setQueryType(String value) {
		setInfoByParam("query_type", value);
	}
}
