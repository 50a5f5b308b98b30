// Stands in for the vendor SDK's MarginConventionMoneyQuery (subsystem 112, function 29925).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginConventionMoneyQuery extends TradePacket {

	public MarginConventionMoneyQuery() {
		super(112, 29925);
	}

	public MarginConventionMoneyQuery(byte[] body) {
		super(body);
	}
}
