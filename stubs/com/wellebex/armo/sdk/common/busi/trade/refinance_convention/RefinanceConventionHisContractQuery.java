// Stands in for the vendor SDK's RefinanceConventionHisContractQuery (subsystem 103, function 29936).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionHisContractQuery extends TradePacket {

	public RefinanceConventionHisContractQuery() {
		super(103, 29936);
	}

	public RefinanceConventionHisContractQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
