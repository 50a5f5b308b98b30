// Stands in for the vendor SDK's BjhgUnExpiredQuery (subsystem 103, function 7721).
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgUnExpiredQuery extends TradePacket {

	public BjhgUnExpiredQuery() {
		super(103, 7721);
	}

	public BjhgUnExpiredQuery(byte[] body) {
		super(body);
	}

	public void setAdvanceBuyFlag(String value) {
		setInfoByParam("advance_buy_flag", value);
	}
}
