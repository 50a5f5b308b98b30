// Stands in for the vendor SDK's FinanceBankHistoryTradeEntrustQuery (subsystem 103, function 29908).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankHistoryTradeEntrustQuery extends TradePacket {

	public FinanceBankHistoryTradeEntrustQuery() {
		super(103, 29908);
	}

	public FinanceBankHistoryTradeEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
