// Stands in for the vendor SDK's FinanceSecuHistoryTradeEntrustQuery (subsystem 103, function 29916).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuHistoryTradeEntrustQuery extends TradePacket {

	public FinanceSecuHistoryTradeEntrustQuery() {
		super(103, 29916);
	}

	public FinanceSecuHistoryTradeEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
