// Stands in for the vendor SDK's SZBjhgOrderEntrustQuery (subsystem 103, function 29948).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgOrderEntrustQuery extends TradePacket {

	public SZBjhgOrderEntrustQuery() {
		super(103, 29948);
	}

	public SZBjhgOrderEntrustQuery(byte[] body) {
		super(body);
	}

	public void setQueryType(String value) {
		setInfoByParam("query_type", value);
	}

	public void setDealStatus(String value) {
		setInfoByParam("deal_status", value);
	}
}
