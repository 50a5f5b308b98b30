// Stands in for the vendor SDK's TradeLoginSmsGeneratePacket (subsystem 103, function 65040).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeLoginSmsGeneratePacket extends TradePacket {

	public TradeLoginSmsGeneratePacket() {
		super(103, 65040);
	}

	public TradeLoginSmsGeneratePacket(byte[] body) {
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

	public void setAuthCodeType(String value) {
		setInfoByParam("auth_code_type", value);
	}

	public void setEntrustSafety(String value) {
		setInfoByParam("entrust_safety", value);
	}

	public void setFundAccount(String value) {
		setInfoByParam("fund_account", value);
	}

	public void setClientId(String value) {
		setInfoByParam("client_id", value);
	}
}
