// Stands in for the vendor SDK's RefinanceConventionMoneyQuery (subsystem 103, function 9011).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionMoneyQuery extends TradePacket {

	public RefinanceConventionMoneyQuery() {
		super(103, 9011);
	}

	public RefinanceConventionMoneyQuery(byte[] body) {
		super(body);
	}

	public void setRefpreapplyMode(String value) {
		setInfoByParam("refpreapply_mode", value);
	}

	public String getHighBalance() {
		return getInfoByParam("high_balance");
	}
}
