// Stands in for the vendor SDK's MsgCancelBinding (subsystem 108, function 29928).
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MsgCancelBinding extends TablePacket {

	public MsgCancelBinding() {
		super(108, 29928);
	}

	public MsgCancelBinding(byte[] body) {
		super(body);
	}

	public void setPushCtype(String value) {
		setInfoByParam("push_ctype", value);
	}

	public void setPushUserId(String value) {
		setInfoByParam("push_user_id", value);
	}

	public void setDeviceToken(String value) {
		setInfoByParam("device_token", value);
	}

	public void setTerminalId(String value) {
		setInfoByParam("terminal_id", value);
	}
}
