// Stands in for the vendor SDK's EntrustStockPacket (subsystem 103, function 300).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EntrustStockPacket extends TradePacket {

	public EntrustStockPacket() {
		super(103, 300);
	}

	public EntrustStockPacket(byte[] body) {
		super(body);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
