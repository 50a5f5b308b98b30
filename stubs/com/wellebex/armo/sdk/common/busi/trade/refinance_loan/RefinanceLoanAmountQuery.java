// Stands in for the vendor SDK's RefinanceLoanAmountQuery (subsystem 103, function 9050).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanAmountQuery extends TradePacket {

	public RefinanceLoanAmountQuery() {
		super(103, 9050);
	}

	public RefinanceLoanAmountQuery(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public long getEnableAmount() {
		return getLongByParam("enable_amount");
	}
}
