// Stands in for the vendor SDK's TrustAccountSubscribe (subsystem 103, function 8120).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustAccountSubscribe extends TradePacket {

	public TrustAccountSubscribe() {
		super(103, 8120);
	}

	public TrustAccountSubscribe(byte[] body) {
		super(body);
	}

	public void setProdtaNo(String value) {
		setInfoByParam("prodta_no", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
