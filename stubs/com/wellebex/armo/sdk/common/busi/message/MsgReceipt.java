// Stands in for the vendor SDK's MsgReceipt (subsystem 108, function 29929).
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MsgReceipt extends TablePacket {

	public MsgReceipt() {
		super(108, 29929);
	}

	public MsgReceipt(byte[] body) {
		super(body);
	}

	public void setPushUserId(String value) {
		setInfoByParam("push_user_id", value);
	}

	public void setPushCtype(String value) {
		setInfoByParam("push_ctype", value);
	}

	public void setTerminalId(String value) {
		setInfoByParam("terminal_id", value);
	}

	public void setPushMsgId(String value) {
		setInfoByParam("push_msg_id", value);
	}
}
