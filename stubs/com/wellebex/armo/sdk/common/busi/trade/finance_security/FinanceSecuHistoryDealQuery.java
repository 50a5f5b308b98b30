// Stands in for the vendor SDK's FinanceSecuHistoryDealQuery (subsystem 103, function 29913).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuHistoryDealQuery extends TradePacket {

	public FinanceSecuHistoryDealQuery() {
		super(103, 29913);
	}

	public FinanceSecuHistoryDealQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
