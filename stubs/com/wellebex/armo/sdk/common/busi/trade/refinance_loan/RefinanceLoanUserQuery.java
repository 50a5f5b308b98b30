// Stands in for the vendor SDK's RefinanceLoanUserQuery (subsystem 103, function 29943).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanUserQuery extends TradePacket {

	public RefinanceLoanUserQuery() {
		super(103, 29943);
	}

	public RefinanceLoanUserQuery(byte[] body) {
		super(body);
	}
}
