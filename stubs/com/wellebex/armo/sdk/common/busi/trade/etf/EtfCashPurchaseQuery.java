// Stands in for the vendor SDK's EtfCashPurchaseQuery (subsystem 103, function 9838).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfCashPurchaseQuery extends TradePacket {

	public EtfCashPurchaseQuery() {
		super(103, 9838);
	}

	public EtfCashPurchaseQuery(byte[] body) {
		super(body);
	}

	public void setEtfcodeType(String value) {
		setInfoByParam("etfcode_type", value);
	}
}
