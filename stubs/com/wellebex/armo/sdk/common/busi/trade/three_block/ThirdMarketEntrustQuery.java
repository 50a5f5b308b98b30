// Stands in for the vendor SDK's ThirdMarketEntrustQuery (subsystem 103, function 333).
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ThirdMarketEntrustQuery extends TradePacket {

	public ThirdMarketEntrustQuery() {
		super(103, 333);
	}

	public ThirdMarketEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}

	public void setSortDirection(String value) {
		setInfoByParam("sort_direction", value);
	}

	public void setMarketFlag(String value) {
		setInfoByParam("market_flag", value);
	}
}
