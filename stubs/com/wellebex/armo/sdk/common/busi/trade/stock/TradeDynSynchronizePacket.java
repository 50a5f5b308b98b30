// Stands in for the vendor SDK's TradeDynSynchronizePacket (subsystem 103, function 29953).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeDynSynchronizePacket extends TradePacket {

	public TradeDynSynchronizePacket() {
		super(103, 29953);
	}

	public TradeDynSynchronizePacket(byte[] body) {
		super(body);
	}

	public void setAccountContent(String value) {
		setInfoByParam("account_content", value);
	}

	public void setTokenId(String value) {
		setInfoByParam("token_id", value);
	}

	public void setDynPwd1(String value) {
		setInfoByParam("dyn_pwd1", value);
	}

	public void setDynPwd2(String value) {
		setInfoByParam("dyn_pwd2", value);
	}

	public void setInputContent(String value) {
		setInfoByParam("input_content", value);
	}

	public void setContentType(String value) {
		setInfoByParam("content_type", value);
	}
}
