// Stands in for the vendor SDK's FutsAccountBalanceQuery (subsystem 104, function 1013).
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsAccountBalanceQuery extends TradePacket {

	public FutsAccountBalanceQuery() {
		super(104, 1013);
	}

	public FutsAccountBalanceQuery(byte[] body) {
		super(body);
	}

	public void setBankNo(String value) {
		setInfoByParam("bank_no", value);
	}

	public void setBankPassword(String value) {
		setInfoByParam("bank_password", value);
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
