// Stands in for the vendor SDK's SZBjhgCashOrderQuery (subsystem 103, function 29944).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgCashOrderQuery extends TradePacket {

	public SZBjhgCashOrderQuery() {
		super(103, 29944);
	}

	public SZBjhgCashOrderQuery(byte[] body) {
		super(body);
	}
}
