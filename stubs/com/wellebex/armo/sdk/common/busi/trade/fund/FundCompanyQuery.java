// Stands in for the vendor SDK's FundCompanyQuery (subsystem 103, function 7417).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundCompanyQuery extends TradePacket {

	public FundCompanyQuery() {
		super(103, 7417);
	}

	public FundCompanyQuery(byte[] body) {
		super(body);
	}

	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}
}
