// Stands in for the vendor SDK's SZBjhgHisCodeQuery (subsystem 103, function 29946).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgHisCodeQuery extends TradePacket {

	public SZBjhgHisCodeQuery() {
		super(103, 29946);
	}

	public SZBjhgHisCodeQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
