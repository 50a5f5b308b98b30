// Stands in for the vendor SDK's EtfCashPurchasePacket (subsystem 103, function 29902).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfCashPurchasePacket extends TradePacket {

	public EtfCashPurchasePacket() {
		super(103, 29902);
	}

	public EtfCashPurchasePacket(byte[] body) {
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

	public void setEtfcodeType(String value) {
		setInfoByParam("etfcode_type", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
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
