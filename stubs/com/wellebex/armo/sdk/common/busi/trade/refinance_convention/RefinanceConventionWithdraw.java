// Stands in for the vendor SDK's RefinanceConventionWithdraw (subsystem 103, function 9017).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionWithdraw extends TradePacket {

	public RefinanceConventionWithdraw() {
		super(103, 9017);
	}

	public RefinanceConventionWithdraw(byte[] body) {
		super(body);
	}

	public void setRefpreapplyId(String value) {
		setInfoByParam("refpreapply_id", value);
	}
}
