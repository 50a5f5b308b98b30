// Stands in for the vendor SDK's SZBjhgEntrustQuery (subsystem 103, function 29945).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgEntrustQuery extends TradePacket {

	public SZBjhgEntrustQuery() {
		super(103, 29945);
	}

	public SZBjhgEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}
}
