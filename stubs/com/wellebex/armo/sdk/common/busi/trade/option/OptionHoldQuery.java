// Stands in for the vendor SDK's OptionHoldQuery (subsystem 103, function 9123).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionHoldQuery extends TradePacket {

	public OptionHoldQuery() {
		super(103, 9123);
	}

	public OptionHoldQuery(byte[] body) {
		super(body);
	}
}
