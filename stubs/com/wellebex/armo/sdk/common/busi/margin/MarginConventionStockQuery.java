// Stands in for the vendor SDK's MarginConventionStockQuery (subsystem 112, function 29926).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginConventionStockQuery extends TradePacket {

	public MarginConventionStockQuery() {
		super(112, 29926);
	}

	public MarginConventionStockQuery(byte[] body) {
		super(body);
	}
}
