// Stands in for the vendor SDK's FinanceSecuWithdraw (subsystem 103, function 10414).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuWithdraw extends TradePacket {

	public FinanceSecuWithdraw() {
		super(103, 10414);
	}

	public FinanceSecuWithdraw(byte[] body) {
		super(body);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public void setAllotNo(String value) {
		setInfoByParam("allot_no", value);
	}
}
