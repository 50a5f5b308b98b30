// Stands in for the vendor SDK's EtfDealQuery (subsystem 103, function 29903).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EtfDealQuery extends TradePacket {

	public EtfDealQuery() {
		super(103, 29903);
	}

	public EtfDealQuery(byte[] body) {
		super(body);
	}
}
