// Stands in for the vendor SDK's SZBjhgUnfinishQuery (subsystem 103, function 29949).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgUnfinishQuery extends TradePacket {

	public SZBjhgUnfinishQuery() {
		super(103, 29949);
	}

	public SZBjhgUnfinishQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}
}
