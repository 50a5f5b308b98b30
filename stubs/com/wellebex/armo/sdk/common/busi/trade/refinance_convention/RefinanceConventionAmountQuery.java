// Stands in for the vendor SDK's RefinanceConventionAmountQuery (subsystem 103, function 9010).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionAmountQuery extends TradePacket {

	public RefinanceConventionAmountQuery() {
		super(103, 9010);
	}

	public RefinanceConventionAmountQuery(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setRefpreapplyMode(String value) {
		setInfoByParam("refpreapply_mode", value);
	}

	public void setRefTerm(String value) {
		setInfoByParam("ref_term", value);
	}

	public String getHighAmount() {
		return getInfoByParam("high_amount");
	}
}
