// Stands in for the vendor SDK's FinanceSecuRedeem (subsystem 103, function 10413).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuRedeem extends TradePacket {

	public FinanceSecuRedeem() {
		super(103, 10413);
	}

	public FinanceSecuRedeem(byte[] body) {
		super(body);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public void setAmount(String value) {
		setInfoByParam("amount", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
