// Stands in for the vendor SDK's FundMonetarySubPacket (subsystem 103, function 28527).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundMonetarySubPacket extends TradePacket {

	public FundMonetarySubPacket() {
		super(103, 28527);
	}

	public FundMonetarySubPacket(byte[] body) {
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

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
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
