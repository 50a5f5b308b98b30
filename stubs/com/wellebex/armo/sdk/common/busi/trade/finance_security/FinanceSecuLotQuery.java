// Stands in for the vendor SDK's FinanceSecuLotQuery (subsystem 103, function 10451).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuLotQuery extends TradePacket {

	public FinanceSecuLotQuery() {
		super(103, 10451);
	}

	public FinanceSecuLotQuery(byte[] body) {
		super(body);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
