// Stands in for the vendor SDK's RefinanceLoanRateQuery (subsystem 103, function 9003).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanRateQuery extends TradePacket {

	public RefinanceLoanRateQuery() {
		super(103, 9003);
	}

	public RefinanceLoanRateQuery(byte[] body) {
		super(body);
	}

	public void setRefType(String value) {
		setInfoByParam("ref_type", value);
	}

	public void setRefBs(String value) {
		setInfoByParam("ref_bs", value);
	}

	public void setRefTerm(String value) {
		setInfoByParam("ref_term", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public String getRefRate() {
		return getInfoByParam("ref_rate");
	}
}
