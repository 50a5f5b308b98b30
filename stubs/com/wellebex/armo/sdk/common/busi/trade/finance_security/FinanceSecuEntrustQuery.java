// Stands in for the vendor SDK's FinanceSecuEntrustQuery (subsystem 103, function 29912).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuEntrustQuery extends TradePacket {

	public FinanceSecuEntrustQuery() {
		super(103, 29912);
	}

	public FinanceSecuEntrustQuery(byte[] body) {
		super(body);
	}
}
