// Stands in for the vendor SDK's RefinanceLoanHisDealQuery (subsystem 103, function 29940).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanHisDealQuery extends TradePacket {

	public RefinanceLoanHisDealQuery() {
		super(103, 29940);
	}

	public RefinanceLoanHisDealQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
