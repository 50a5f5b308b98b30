// Stands in for the vendor SDK's FutsModifyClientPasswdPacket (subsystem 104, function 28018).
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsModifyClientPasswdPacket extends TradePacket {

	public FutsModifyClientPasswdPacket() {
		super(104, 28018);
	}

	public FutsModifyClientPasswdPacket(byte[] body) {
		super(body);
	}

	public void setNewPassword(String value) {
		setInfoByParam("new_password", value);
	}

	public void setNewPasswordCheck(String value) {
		setInfoByParam("new_password_check", value);
	}

	public void setOldPassword(String value) {
		setInfoByParam("old_password", value);
	}

	public void setPasswordType(String value) {
		setInfoByParam("password_type", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
