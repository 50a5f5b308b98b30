// Stands in for the vendor SDK's CashReservedQuery (subsystem 103, function 513).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashReservedQuery extends TradePacket {

	public CashReservedQuery() {
		super(103, 513);
	}

	public CashReservedQuery(byte[] body) {
		super(body);
	}

	public String getReserveBalance() {
		return getInfoByParam("reserve_balance");
	}

	public String getValidDate() {
		return getInfoByParam("valid_date");
	}
}
