// Stands in for the vendor SDK's EtfSharePurchasePacket (subsystem 103, function 29904).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfSharePurchasePacket extends TradePacket {

	public EtfSharePurchasePacket() {
		super(103, 29904);
	}

	public EtfSharePurchasePacket(byte[] body) {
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

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setComponentCode(String value) {
		setInfoByParam("component_code", value);
	}

	public void setComponentExchangeType(String value) {
		setInfoByParam("component_exchange_type", value);
	}

	public void setComponentStockAccount(String value) {
		setInfoByParam("component_stock_account", value);
	}

	public void setEtfcodeType(String value) {
		setInfoByParam("etfcode_type", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
