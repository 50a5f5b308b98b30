// Stands in for the vendor SDK's MarginSloEntrustCodePacket (subsystem 112, function 701).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSloEntrustCodePacket extends TradePacket {

	public MarginSloEntrustCodePacket() {
		super(112, 701);
	}

	public MarginSloEntrustCodePacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public String getEnableReturnAmount() {
		return getInfoByParam("enable_return_amount");
	}
}
