// Stands in for the vendor SDK's RefinanceLoanTodayDealQuery (subsystem 103, function 29942).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanTodayDealQuery extends TradePacket {

	public RefinanceLoanTodayDealQuery() {
		super(103, 29942);
	}

	public RefinanceLoanTodayDealQuery(byte[] body) {
		super(body);
	}
}
