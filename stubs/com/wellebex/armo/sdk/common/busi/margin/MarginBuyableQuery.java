// Stands in for the vendor SDK's MarginBuyableQuery (subsystem 112, function 702).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginBuyableQuery extends TradePacket {

	public MarginBuyableQuery() {
		super(112, 702);
	}

	public MarginBuyableQuery(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setEntrustType(String value) {
		setInfoByParam("entrust_type", value);
	}

	public void setDebitSource(String value) {
		setInfoByParam("debit_source", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
