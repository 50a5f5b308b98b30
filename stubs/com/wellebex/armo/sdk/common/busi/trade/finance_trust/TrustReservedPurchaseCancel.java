// Stands in for the vendor SDK's TrustReservedPurchaseCancel (subsystem 103, function 8112).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustReservedPurchaseCancel extends TradePacket {

	public TrustReservedPurchaseCancel() {
		super(103, 8112);
	}

	public TrustReservedPurchaseCancel(byte[] body) {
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
