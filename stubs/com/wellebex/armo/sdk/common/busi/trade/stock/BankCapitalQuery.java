// Stands in for the vendor SDK's BankCapitalQuery (subsystem 103, function 405).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BankCapitalQuery extends TradePacket {

	public BankCapitalQuery() {
		super(103, 405);
	}

	public BankCapitalQuery(byte[] body) {
		super(body);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}
}
