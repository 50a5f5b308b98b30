// Stands in for the vendor SDK's SecuCreditUnfreezePacket (subsystem 103, function 718).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SecuCreditUnfreezePacket extends TradePacket {

	public SecuCreditUnfreezePacket() {
		super(103, 718);
	}

	public SecuCreditUnfreezePacket(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public void setCancelAmount(String value) {
		setInfoByParam("cancel_amount", value);
	}

	public void setOccurDate(String value) {
		setInfoByParam("occur_date", value);
	}

	public void setFundAccount(String value) {
		setInfoByParam("fund_account", value);
	}

	public void setPassword(String value) {
		setInfoByParam("password", value);
	}

	public void setBranchNo(String value) {
		setInfoByParam("branch_no", value);
	}

	public void setClientId(String value) {
		setInfoByParam("client_id", value);
	}

	public void setSessionNo(String value) {
		setInfoByParam("session_no", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getCurrentAmount() {
		return getInfoByParam("current_amount");
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
