// Stands in for the vendor SDK's FinanceBankSubscription (subsystem 103, function 10311).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankSubscription extends TradePacket {

	public FinanceBankSubscription() {
		super(103, 10311);
	}

	public FinanceBankSubscription(byte[] body) {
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
