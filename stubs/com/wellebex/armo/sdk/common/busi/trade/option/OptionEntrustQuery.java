// Stands in for the vendor SDK's OptionEntrustQuery (subsystem 103, function 29931).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionEntrustQuery extends TradePacket {

	public OptionEntrustQuery() {
		super(103, 29931);
	}

	public OptionEntrustQuery(byte[] body) {
		super(body);
	}
}
