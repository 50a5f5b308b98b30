// Stands in for the vendor SDK's FinanceBankHistoryDealQuery (subsystem 103, function 29906).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankHistoryDealQuery extends TradePacket {

	public FinanceBankHistoryDealQuery() {
		super(103, 29906);
	}

	public FinanceBankHistoryDealQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
