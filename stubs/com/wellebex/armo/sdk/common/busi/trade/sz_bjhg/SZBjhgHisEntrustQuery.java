// Stands in for the vendor SDK's SZBjhgHisEntrustQuery (subsystem 103, function 29947).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgHisEntrustQuery extends TradePacket {

	public SZBjhgHisEntrustQuery() {
		super(103, 29947);
	}

	public SZBjhgHisEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
