// Stands in for the vendor SDK's StockBankAccoBalanceQuery (subsystem 103, function 502).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class StockBankAccoBalanceQuery extends TradePacket {

	public StockBankAccoBalanceQuery() {
		super(103, 502);
	}

	public StockBankAccoBalanceQuery(byte[] body) {
		super(body);
	}

	public void setBankNo(String value) {
		setInfoByParam("bank_no", value);
	}

	public void setBankPasswd(String value) {
		setInfoByParam("bank_password", value);
	}

	public void setFundPasswd(String value) {
		setInfoByParam("fund_password", value);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public void setFundAccount(String value) {
		setInfoByParam("fund_account", value);
	}

	public void setBankAccount(String value) {
		setInfoByParam("bank_account", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
