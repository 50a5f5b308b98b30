// Stands in for the vendor SDK's ModifyPacket (subsystem 103, function 201).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ModifyPacket extends TradePacket {

	public ModifyPacket() {
		super(103, 201);
	}

	public ModifyPacket(byte[] body) {
		super(body);
	}

	public void setNewPwd(String value) {
		setInfoByParam("new_password", value);
	}

	public void setNewPwdCheck(String value) {
		setInfoByParam("new_password_check", value);
	}

	public void setOldPwd(String value) {
		setInfoByParam("old_password", value);
	}

	public void setPwdType(String value) {
		setInfoByParam("password_type", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
