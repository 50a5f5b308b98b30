// Stands in for the vendor SDK's FinanceSecuBuyable (subsystem 103, function 29911).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuBuyable extends TradePacket {

	public FinanceSecuBuyable() {
		super(103, 29911);
	}

	public FinanceSecuBuyable(byte[] body) {
		super(body);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public void setProdProp(String value) {
		setInfoByParam("prod_prop", value);
	}
}
