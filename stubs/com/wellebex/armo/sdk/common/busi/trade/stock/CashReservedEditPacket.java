// Stands in for the vendor SDK's CashReservedEditPacket (subsystem 103, function 512).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedEditPacket extends TradePacket {

	public CashReservedEditPacket() {
		super(103, 512);
	}

	public CashReservedEditPacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setValidDate(String value) {
		setInfoByParam("valid_date", value);
	}

	public void setReserveBalance(String value) {
		setInfoByParam("reserve_balance", value);
	}
}
