// Stands in for the vendor SDK's MarginCorssSysStocksQuery (subsystem 112, function 28036).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginCorssSysStocksQuery extends TradePacket {

	public MarginCorssSysStocksQuery() {
		super(112, 28036);
	}

	public MarginCorssSysStocksQuery(byte[] body) {
		super(body);
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
