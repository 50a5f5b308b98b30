// Stands in for the vendor SDK's FinanceSecuSubscription (subsystem 103, function 10411).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuSubscription extends TradePacket {

	public FinanceSecuSubscription() {
		super(103, 10411);
	}

	public FinanceSecuSubscription(byte[] body) {
		super(body);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
