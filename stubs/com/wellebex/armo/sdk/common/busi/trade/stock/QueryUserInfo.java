// Stands in for the vendor SDK's QueryUserInfo (subsystem 103, function 415).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryUserInfo extends TradePacket {

	public QueryUserInfo() {
		super(103, 415);
	}

	public QueryUserInfo(byte[] body) {
		super(body);
	}
}
