// Stands in for the vendor SDK's MarginAccountBalanceQuery (subsystem 112, function 502).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginAccountBalanceQuery extends TradePacket {

	public MarginAccountBalanceQuery() {
		super(112, 502);
	}

	public MarginAccountBalanceQuery(byte[] body) {
		super(body);
	}

	public void setBankNo(String value) {
		setInfoByParam("bank_no", value);
	}

	public void setBankPassword(String value) {
		setInfoByParam("bank_password", value);
	}

	public void setFundPassword(String value) {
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

	public String getErrorNo() {
		return getInfoByParam("error_no");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
