// Stands in for the vendor SDK's FinanceSecuHistoryEntrustQuery (subsystem 103, function 29915).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuHistoryEntrustQuery extends TradePacket {

	public FinanceSecuHistoryEntrustQuery() {
		super(103, 29915);
	}

	public FinanceSecuHistoryEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
