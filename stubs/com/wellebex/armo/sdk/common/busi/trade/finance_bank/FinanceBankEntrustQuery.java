// Stands in for the vendor SDK's FinanceBankEntrustQuery (subsystem 103, function 29905).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankEntrustQuery extends TradePacket {

	public FinanceBankEntrustQuery() {
		super(103, 29905);
	}

	public FinanceBankEntrustQuery(byte[] body) {
		super(body);
	}
}
