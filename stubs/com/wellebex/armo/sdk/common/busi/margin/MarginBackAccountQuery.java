// Stands in for the vendor SDK's MarginBackAccountQuery (subsystem 112, function 452).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginBackAccountQuery extends TradePacket {

	public MarginBackAccountQuery() {
		super(112, 452);
	}

	public MarginBackAccountQuery(byte[] body) {
		super(body);
	}

	public void setBankNo(String value) {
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

	public String getBankNo() {
		return getInfoByParam("bank_no");
	}

	public String getBankAccount() {
		return getInfoByParam("bank_account");
	}

	public String getBankPasswordRequire() {
		return getInfoByParam("bank_password_require");
	}

	public String getShowpassword() {
		return getInfoByParam("showpassword");
	}
}
