// Stands in for the vendor SDK's MsgListQuery (subsystem 108, function 730003).
package com.wellebex.armo.sdk.common.busi.message;

import com.wellebex.armo.sdk.common.busi.TablePacket;

public class MsgListQuery extends TablePacket {

	public MsgListQuery() {
		super(108, 730003);
	}

	public MsgListQuery(byte[] body) {
		super(body);
	}

	public void setPushUserId(String value) {
		setInfoByParam("push_user_id", value);
	}

	public void setPushReceiptStatus(String value) {
		setInfoByParam("push_receipt_status", value);
	}

	public void setStart(int value) {
		setInfoByParam("start", String.valueOf(value));
	}

	public void setLimit(int value) {
		setInfoByParam("limit", String.valueOf(value));
	}

	public String getPushReceiptStatus() {
		return getInfoByParam("push_receipt_status");
	}

	public String getPushMsgId() {
		return getInfoByParam("push_msg_id");
	}

	public String getCreateTime() {
		return getInfoByParam("create_time");
	}

	public int getTotalCount() {
		return getIntByParam("total_count");
	}

	public String getPushMsgTitle() {
		return getInfoByParam("push_msg_title");
	}
}
