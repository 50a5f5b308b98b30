// Stands in for the vendor SDK's FinanceSecuTradeEntrustQuery (subsystem 103, function 29919).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuTradeEntrustQuery extends TradePacket {

	public FinanceSecuTradeEntrustQuery() {
		super(103, 29919);
	}

	public FinanceSecuTradeEntrustQuery(byte[] body) {
		super(body);
	}
}
