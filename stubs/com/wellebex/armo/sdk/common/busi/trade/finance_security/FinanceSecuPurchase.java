// Stands in for the vendor SDK's FinanceSecuPurchase (subsystem 103, function 10412).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuPurchase extends TradePacket {

	public FinanceSecuPurchase() {
		super(103, 10412);
	}

	public FinanceSecuPurchase(byte[] body) {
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
