// Stands in for the vendor SDK's MarginEnabledAmountQuery (subsystem 112, function 301).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginEnabledAmountQuery extends TradePacket {

	public MarginEnabledAmountQuery() {
		super(112, 301);
	}

	public MarginEnabledAmountQuery(byte[] body) {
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

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public double getEnableAmount() {
		return getDoubleByParam("enable_amount");
	}
}
