// Stands in for the vendor SDK's FundQuoteQuery (subsystem 103, function 7413).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundQuoteQuery extends TradePacket {

	public FundQuoteQuery() {
		super(103, 7413);
	}

	public FundQuoteQuery(byte[] body) {
		super(body);
	}

	public String getFundName() {
		return getInfoByParam("fund_name");
	}

	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}

	public String getFundCode() {
		return getInfoByParam("fund_code");
	}
}
