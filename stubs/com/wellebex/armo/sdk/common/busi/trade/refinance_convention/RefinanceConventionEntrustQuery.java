// Stands in for the vendor SDK's RefinanceConventionEntrustQuery (subsystem 103, function 29935).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionEntrustQuery extends TradePacket {

	public RefinanceConventionEntrustQuery() {
		super(103, 29935);
	}

	public RefinanceConventionEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}
}
