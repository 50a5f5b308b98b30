// Stands in for the vendor SDK's FinanceBankHistoryDeliveryQuery (subsystem 103, function 29907).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankHistoryDeliveryQuery extends TradePacket {

	public FinanceBankHistoryDeliveryQuery() {
		super(103, 29907);
	}

	public FinanceBankHistoryDeliveryQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
