// Stands in for the vendor SDK's FinanceBankAccountOpen (subsystem 103, function 10320).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankAccountOpen extends TradePacket {

	public FinanceBankAccountOpen() {
		super(103, 10320);
	}

	public FinanceBankAccountOpen(byte[] body) {
		super(body);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
