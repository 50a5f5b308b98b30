// Stands in for the vendor SDK's FinanceBankRedeem (subsystem 103, function 10313).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankRedeem extends TradePacket {

	public FinanceBankRedeem() {
		super(103, 10313);
	}

	public FinanceBankRedeem(byte[] body) {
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

	public void setAllotNo(String value) {
		setInfoByParam("allot_no", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
