// Stands in for the vendor SDK's QueryBankAccountPacket (subsystem 103, function 452).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class QueryBankAccountPacket extends TradePacket {

	public QueryBankAccountPacket() {
		super(103, 452);
	}

	public QueryBankAccountPacket(byte[] body) {
		super(body);
	}

	public void setBankNum(String value) {
		setInfoByParam("bank_no", value);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public String getBankName() {
		return getInfoByParam("bank_name");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}

	public String getBankNum() {
		return getInfoByParam("bank_no");
	}

	public String getBankAccount() {
		return getInfoByParam("bank_account");
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getBankPwdRequire() {
		return getInfoByParam("bank_password_require");
	}

	public String getShowpassword() {
		return getInfoByParam("showpassword");
	}
}
