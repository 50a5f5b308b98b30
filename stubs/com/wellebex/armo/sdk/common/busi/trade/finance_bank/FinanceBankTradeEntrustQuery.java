// Stands in for the vendor SDK's FinanceBankTradeEntrustQuery (subsystem 103, function 29909).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankTradeEntrustQuery extends TradePacket {

	public FinanceBankTradeEntrustQuery() {
		super(103, 29909);
	}

	public FinanceBankTradeEntrustQuery(byte[] body) {
		super(body);
	}
}
