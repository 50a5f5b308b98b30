// Stands in for the vendor SDK's CashReservedRegPacket (subsystem 103, function 511).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedRegPacket extends TradePacket {

	public CashReservedRegPacket() {
		super(103, 511);
	}

	public CashReservedRegPacket(byte[] body) {
		super(body);
	}

	public void setValidDate(String value) {
		setInfoByParam("valid_date", value);
	}

	public void setReserveBalance(String value) {
		setInfoByParam("reserve_balance", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}
}
