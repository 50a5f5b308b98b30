// Stands in for the vendor SDK's FinanceSecuEntrustQuery (subsystem 103, function 29913).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuEntrustQuery extends TradePacket {

	public FinanceSecuEntrustQuery() {
		super(103, 29913);
	}

	public FinanceSecuEntrustQuery(byte[] body) {
		super(body);
	}
}
