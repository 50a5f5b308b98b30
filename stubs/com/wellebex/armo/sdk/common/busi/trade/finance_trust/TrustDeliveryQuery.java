// Stands in for the vendor SDK's TrustDeliveryQuery (subsystem 103, function 29955).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustDeliveryQuery extends TradePacket {

	public TrustDeliveryQuery() {
		super(103, 29955);
	}

	public TrustDeliveryQuery(byte[] body) {
		super(body);
	}
}
