// Stands in for the vendor SDK's CurrencyRedemptionPacket (subsystem 103, function 28527).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CurrencyRedemptionPacket extends TradePacket {

	public CurrencyRedemptionPacket() {
		super(103, 28527);
	}

	public CurrencyRedemptionPacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}
}
