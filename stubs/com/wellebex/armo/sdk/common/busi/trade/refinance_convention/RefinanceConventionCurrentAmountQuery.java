// Stands in for the vendor SDK's RefinanceConventionCurrentAmountQuery (subsystem 103, function 29934).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionCurrentAmountQuery extends TradePacket {

	public RefinanceConventionCurrentAmountQuery() {
		super(103, 29934);
	}

	public RefinanceConventionCurrentAmountQuery(byte[] body) {
		super(body);
	}
}
