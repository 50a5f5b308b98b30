// Stands in for the vendor SDK's FundOpenAccountPakcet (subsystem 103, function 7418).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundOpenAccountPakcet extends TradePacket {

	public FundOpenAccountPakcet() {
		super(103, 7418);
	}

	public FundOpenAccountPakcet(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}
}
