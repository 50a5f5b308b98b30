// Stands in for the vendor SDK's FundRiskLevelPacket (subsystem 103, function 7425).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundRiskLevelPacket extends TradePacket {

	public FundRiskLevelPacket() {
		super(103, 7425);
	}

	public FundRiskLevelPacket(byte[] body) {
		super(body);
	}
}
