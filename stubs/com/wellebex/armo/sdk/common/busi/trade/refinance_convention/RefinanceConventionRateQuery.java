// Stands in for the vendor SDK's RefinanceConventionRateQuery (subsystem 103, function 9003).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionRateQuery extends TradePacket {

	public RefinanceConventionRateQuery() {
		super(103, 9003);
	}

	public RefinanceConventionRateQuery(byte[] body) {
		super(body);
	}

	public void setRefType(String value) {
		setInfoByParam("ref_type", value);
	}

	public void setRefBs(String value) {
		setInfoByParam("ref_bs", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setRefTerm(String value) {
		setInfoByParam("ref_term", value);
	}

	public String getRefRate() {
		return getInfoByParam("ref_rate");
	}
}
