// Stands in for the vendor SDK's FundAccountInfoQuery (subsystem 103, function 7414).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundAccountInfoQuery extends TradePacket {

	public FundAccountInfoQuery() {
		super(103, 7414);
	}

	public FundAccountInfoQuery(byte[] body) {
		super(body);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}
}
