// Stands in for the vendor SDK's RefinanceLoanEntrustQuery (subsystem 103, function 29938).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanEntrustQuery extends TradePacket {

	public RefinanceLoanEntrustQuery() {
		super(103, 29938);
	}

	public RefinanceLoanEntrustQuery(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}
}
