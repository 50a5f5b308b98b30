// Stands in for the vendor SDK's SZBjhgBuy (subsystem 103, function 28517).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgBuy extends TradePacket {

	public SZBjhgBuy() {
		super(103, 28517);
	}

	public SZBjhgBuy(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setComponentCode(String value) {
		setInfoByParam("component_code", value);
	}

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getEndDate() {
		return getInfoByParam("end_date");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
