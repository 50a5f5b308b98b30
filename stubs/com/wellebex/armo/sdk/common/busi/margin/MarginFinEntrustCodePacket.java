// Stands in for the vendor SDK's MarginFinEntrustCodePacket (subsystem 112, function 700).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginFinEntrustCodePacket extends TradePacket {

	public MarginFinEntrustCodePacket() {
		super(112, 700);
	}

	public MarginFinEntrustCodePacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
