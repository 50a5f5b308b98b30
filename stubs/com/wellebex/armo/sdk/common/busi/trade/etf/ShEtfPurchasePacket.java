// Stands in for the vendor SDK's ShEtfPurchasePacket (subsystem 103, function 29951).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfPurchasePacket extends TradePacket {

	public ShEtfPurchasePacket() {
		super(103, 29951);
	}

	public ShEtfPurchasePacket(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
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

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
	}
}
