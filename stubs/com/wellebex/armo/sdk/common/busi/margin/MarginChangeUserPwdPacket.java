// Stands in for the vendor SDK's MarginChangeUserPwdPacket (subsystem 112, function 201).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginChangeUserPwdPacket extends TradePacket {

	public MarginChangeUserPwdPacket() {
		super(112, 201);
	}

	public MarginChangeUserPwdPacket(byte[] body) {
		super(body);
	}

	public void setPassword(String value) {
		setInfoByParam("password", value);
	}

	public void setNewPassword(String value) {
		setInfoByParam("new_password", value);
	}

	public void setNewPasswordCheck(String value) {
		setInfoByParam("new_password_check", value);
	}

	public void setPasswordType(String value) {
		setInfoByParam("password_type", value);
	}

	public void setOldPassword(String value) {
		setInfoByParam("old_password", value);
	}

	public String getErrorNo() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
