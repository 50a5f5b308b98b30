// Stands in for the vendor SDK's TradeUserMobileNoQuery (subsystem 103, function 28363).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeUserMobileNoQuery extends TradePacket {

	public TradeUserMobileNoQuery() {
		super(103, 28363);
	}

	public TradeUserMobileNoQuery(byte[] body) {
		super(body);
	}

	public String getMobiletelephone() {
		return getInfoByParam("mobiletelephone");
	}

	public String getIdKind() {
		return getInfoByParam("id_kind");
	}

	public void setInputContent(String value) {
		setInfoByParam("input_content", value);
	}

	public void setContentType(String value) {
		setInfoByParam("content_type", value);
	}

	public void setAccountContent(String value) {
		setInfoByParam("account_content", value);
	}
}
