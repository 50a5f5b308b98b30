// Stands in for the vendor SDK's MarginCustomerInfoQuery (subsystem 112, function 415).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginCustomerInfoQuery extends TradePacket {

	public MarginCustomerInfoQuery() {
		super(112, 415);
	}

	public MarginCustomerInfoQuery(byte[] body) {
		super(body);
	}
}
