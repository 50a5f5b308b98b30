// Stands in for the vendor SDK's RefinanceConventionHisEntrustQuery (subsystem 103, function 29937).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionHisEntrustQuery extends TradePacket {

	public RefinanceConventionHisEntrustQuery() {
		super(103, 29937);
	}

	public RefinanceConventionHisEntrustQuery(byte[] body) {
		super(body);
	}

	public void setBeginDate(String value) {
		setInfoByParam("begin_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
