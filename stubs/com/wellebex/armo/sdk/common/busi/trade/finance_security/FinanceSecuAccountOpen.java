// Stands in for the vendor SDK's FinanceSecuAccountOpen (subsystem 103, function 10420).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuAccountOpen extends TradePacket {

	public FinanceSecuAccountOpen() {
		super(103, 10420);
	}

	public FinanceSecuAccountOpen(byte[] body) {
		super(body);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
