// Stands in for the vendor SDK's PushMessageContentQuery (subsystem 108, function 731004).
package com.wellebex.armo.sdk.common.busi.customer;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class PushMessageContentQuery extends TablePacket {

	public PushMessageContentQuery() {
		super(108, 731004);
	}

	public PushMessageContentQuery(byte[] body) {
		super(body);
	}

	public String getContent() {
		return getInfoByParam("msg_content");
	}
}
