// Stands in for the vendor SDK's TradeSpecialUserVerifyPacket (subsystem 103, function 28009).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeSpecialUserVerifyPacket extends TradePacket {

	public TradeSpecialUserVerifyPacket() {
		super(103, 28009);
	}

	public TradeSpecialUserVerifyPacket(byte[] body) {
		super(body);
	}

	public void setIdNo(String value) {
		setInfoByParam("id_no", value);
	}

	public void setIdKind(String value) {
		setInfoByParam("id_kind", value);
	}

	public void setMobiletelephone(String value) {
		setInfoByParam("mobiletelephone", value);
	}

	public void setAccountContent(String value) {
		setInfoByParam("account_content", value);
	}

	public void setPassword(String value) {
		setInfoByParam("password", value);
	}

	public void setInputContent(String value) {
		setInfoByParam("input_content", value);
	}

	public void setContentType(String value) {
		setInfoByParam("content_type", value);
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getClientId() {
		return getInfoByParam("client_id");
	}
}
