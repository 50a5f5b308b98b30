// Stands in for the vendor SDK's CashReservedDateQuery (subsystem 103, function 28413).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedDateQuery extends TradePacket {

	public CashReservedDateQuery() {
		super(103, 28413);
	}

	public CashReservedDateQuery(byte[] body) {
		super(body);
	}

	public String getValidDate() {
		return getInfoByParam("valid_date");
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}
}
