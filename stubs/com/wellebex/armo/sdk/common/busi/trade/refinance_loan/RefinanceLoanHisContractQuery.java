// Stands in for the vendor SDK's RefinanceLoanHisContractQuery (subsystem 103, function 29939).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanHisContractQuery extends TradePacket {

	public RefinanceLoanHisContractQuery() {
		super(103, 29939);
	}

	public RefinanceLoanHisContractQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
