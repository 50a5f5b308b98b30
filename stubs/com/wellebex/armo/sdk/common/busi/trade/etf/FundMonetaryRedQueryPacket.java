// Stands in for the vendor SDK's FundMonetaryRedQueryPacket (subsystem 103, function 28529).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundMonetaryRedQueryPacket extends TradePacket {

	public FundMonetaryRedQueryPacket() {
		super(103, 28529);
	}

	public FundMonetaryRedQueryPacket(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}

	public void setQueryType(String value) {
		setInfoByParam("query_type", value);
	}
}
