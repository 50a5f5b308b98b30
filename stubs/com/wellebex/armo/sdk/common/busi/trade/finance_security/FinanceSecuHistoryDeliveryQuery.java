// Stands in for the vendor SDK's FinanceSecuHistoryDeliveryQuery (subsystem 103, function 29914).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuHistoryDeliveryQuery extends TradePacket {

	public FinanceSecuHistoryDeliveryQuery() {
		super(103, 29914);
	}

	public FinanceSecuHistoryDeliveryQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
