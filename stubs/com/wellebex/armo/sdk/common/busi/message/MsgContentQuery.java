// Stands in for the vendor SDK's MsgContentQuery (subsystem 108, function 731004).
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MsgContentQuery extends TablePacket {

	public MsgContentQuery() {
		super(108, 731004);
	}

	public MsgContentQuery(byte[] body) {
		super(body);
	}

	public void setPushMsgId(String value) {
		setInfoByParam("push_msg_id", value);
	}

	public String getMsgContent() {
		return getInfoByParam("msg_content");
	}
}
