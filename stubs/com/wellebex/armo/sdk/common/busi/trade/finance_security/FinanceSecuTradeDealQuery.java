// Stands in for the vendor SDK's FinanceSecuTradeDealQuery (subsystem 103, function 29918).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuTradeDealQuery extends TradePacket {

	public FinanceSecuTradeDealQuery() {
		super(103, 29918);
	}

	public FinanceSecuTradeDealQuery(byte[] body) {
		super(body);
	}
}
