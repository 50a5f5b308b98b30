// Stands in for the vendor SDK's TrustReservedPurchase (subsystem 103, function 8111).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustReservedPurchase extends TradePacket {

	public TrustReservedPurchase() {
		super(103, 8111);
	}

	public TrustReservedPurchase(byte[] body) {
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
