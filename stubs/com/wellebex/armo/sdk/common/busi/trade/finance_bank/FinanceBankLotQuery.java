// Stands in for the vendor SDK's FinanceBankLotQuery (subsystem 103, function 10351).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankLotQuery extends TradePacket {

	public FinanceBankLotQuery() {
		super(103, 10351);
	}

	public FinanceBankLotQuery(byte[] body) {
		super(body);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
