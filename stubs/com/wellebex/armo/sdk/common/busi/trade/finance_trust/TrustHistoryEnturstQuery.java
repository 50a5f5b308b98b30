// Stands in for the vendor SDK's TrustHistoryEnturstQuery (subsystem 103, function 29957).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustHistoryEnturstQuery extends TradePacket {

	public TrustHistoryEnturstQuery() {
		super(103, 29957);
	}

	public TrustHistoryEnturstQuery(byte[] body) {
		super(body);
	}

	public void setStartDate(String value) {
		setInfoByParam("start_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
