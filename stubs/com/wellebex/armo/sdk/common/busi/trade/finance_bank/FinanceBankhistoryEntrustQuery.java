// Stands in for the vendor SDK's FinanceBankhistoryEntrustQuery (subsystem 103, function 29910).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankhistoryEntrustQuery extends TradePacket {

	public FinanceBankhistoryEntrustQuery() {
		super(103, 29910);
	}

	public FinanceBankhistoryEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
