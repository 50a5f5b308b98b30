// Stands in for the vendor SDK's RefinanceConventionContractQuery (subsystem 103, function 29933).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionContractQuery extends TradePacket {

	public RefinanceConventionContractQuery() {
		super(103, 29933);
	}

	public RefinanceConventionContractQuery(byte[] body) {
		super(body);
	}
}
