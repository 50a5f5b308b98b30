// Stands in for the vendor SDK's CashReservedCancelPacket (subsystem 103, function 28412).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedCancelPacket extends TradePacket {

	public CashReservedCancelPacket() {
		super(103, 28412);
	}

	public CashReservedCancelPacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}
}
