// Stands in for the vendor SDK's StockPositionQuery (subsystem 103, function 403).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class StockPositionQuery extends TradePacket {

	public StockPositionQuery() {
		super(103, 403);
	}

	public StockPositionQuery(byte[] body) {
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

	public String getSeat() {
		return getInfoByParam("seat");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
