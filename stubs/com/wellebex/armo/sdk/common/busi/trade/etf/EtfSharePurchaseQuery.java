// Stands in for the vendor SDK's EtfSharePurchaseQuery (subsystem 103, function 9836).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfSharePurchaseQuery extends TradePacket {

	public EtfSharePurchaseQuery() {
		super(103, 9836);
	}

	public EtfSharePurchaseQuery(byte[] body) {
		super(body);
	}

	public void setEtfcodeType(String value) {
		setInfoByParam("etfcode_type", value);
	}
}
