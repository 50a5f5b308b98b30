// Stands in for the vendor SDK's RefinanceLoanHisEntrustQuery (subsystem 103, function 29941).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanHisEntrustQuery extends TradePacket {

	public RefinanceLoanHisEntrustQuery() {
		super(103, 29941);
	}

	public RefinanceLoanHisEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
