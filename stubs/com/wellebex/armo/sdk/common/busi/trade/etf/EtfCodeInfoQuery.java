// Stands in for the vendor SDK's EtfCodeInfoQuery (subsystem 103, function 6304).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfCodeInfoQuery extends TradePacket {

	public EtfCodeInfoQuery() {
		super(103, 6304);
	}

	public EtfCodeInfoQuery(byte[] body) {
		super(body);
	}

	public void setStockCode3(String value) {
		setInfoByParam("stock_code3", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getCashMax() {
		return getInfoByParam("cash_max");
	}

	public String getCashMin() {
		return getInfoByParam("cash_min");
	}

	public String getEtfcodeType() {
		return getInfoByParam("etfcode_type");
	}
}
