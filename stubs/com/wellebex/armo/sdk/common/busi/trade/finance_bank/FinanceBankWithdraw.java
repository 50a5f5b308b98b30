// Stands in for the vendor SDK's FinanceBankWithdraw (subsystem 103, function 10314).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankWithdraw extends TradePacket {

	public FinanceBankWithdraw() {
		super(103, 10314);
	}

	public FinanceBankWithdraw(byte[] body) {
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
