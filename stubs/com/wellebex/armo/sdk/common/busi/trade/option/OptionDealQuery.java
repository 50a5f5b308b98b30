// Stands in for the vendor SDK's OptionDealQuery (subsystem 103, function 29930).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionDealQuery extends TradePacket {

	public OptionDealQuery() {
		super(103, 29930);
	}

	public OptionDealQuery(byte[] body) {
		super(body);
	}
}
