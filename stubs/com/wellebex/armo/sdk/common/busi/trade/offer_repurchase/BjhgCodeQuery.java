// Stands in for the vendor SDK's BjhgCodeQuery (subsystem 103, function 7700).
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgCodeQuery extends TradePacket {

	public BjhgCodeQuery() {
		super(103, 7700);
	}

	public BjhgCodeQuery(byte[] body) {
		super(body);
	}

	public void setRequestNum(String value) {
		setInfoByParam("request_num", value);
	}
}
