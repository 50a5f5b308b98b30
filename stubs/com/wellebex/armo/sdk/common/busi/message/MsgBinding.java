// Stands in for the vendor SDK's MsgBinding (subsystem 108, function 29927).
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MsgBinding extends TablePacket {

	public MsgBinding() {
		super(108, 29927);
	}

	public MsgBinding(byte[] body) {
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
