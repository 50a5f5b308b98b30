// Stands in for the vendor SDK's RefinanceLoanUserQuery (subsystem 103, function 29944).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanUserQuery extends TradePacket {

	public RefinanceLoanUserQuery() {
		super(103, 29944);
	}

	public RefinanceLoanUserQuery(byte[] body) {
		super(body);
	}
}
