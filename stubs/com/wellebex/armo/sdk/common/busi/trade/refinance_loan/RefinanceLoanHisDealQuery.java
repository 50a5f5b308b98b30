// Stands in for the vendor SDK's RefinanceLoanHisDealQuery (subsystem 103, function 29941).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanHisDealQuery extends TradePacket {

	public RefinanceLoanHisDealQuery() {
		super(103, 29941);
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
