// Stands in for the vendor SDK's SellablePacket (subsystem 103, function 300).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SellablePacket extends TradePacket {

	public SellablePacket() {
		super(103, 300);
	}

	public SellablePacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExgType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setEtstProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEtstBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
