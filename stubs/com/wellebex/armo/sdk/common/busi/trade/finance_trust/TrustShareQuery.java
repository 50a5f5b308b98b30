// Stands in for the vendor SDK's TrustShareQuery (subsystem 103, function 29958).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustShareQuery extends TradePacket {

	public TrustShareQuery() {
		super(103, 29958);
	}

	public TrustShareQuery(byte[] body) {
		super(body);
	}
}
