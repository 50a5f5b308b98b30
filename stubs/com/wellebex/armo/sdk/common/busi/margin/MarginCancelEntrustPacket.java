// Stands in for the vendor SDK's MarginCancelEntrustPacket (subsystem 112, function 304).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginCancelEntrustPacket extends TradePacket {

	public MarginCancelEntrustPacket() {
		super(112, 304);
	}

	public MarginCancelEntrustPacket(byte[] body) {
		super(body);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustNo(String value) {
		setInfoByParam("entrust_no", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
