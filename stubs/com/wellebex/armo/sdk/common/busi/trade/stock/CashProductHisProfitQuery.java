// Stands in for the vendor SDK's CashProductHisProfitQuery (subsystem 103, function 28414).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductHisProfitQuery extends TradePacket {

	public CashProductHisProfitQuery() {
		super(103, 28414);
	}

	public CashProductHisProfitQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
