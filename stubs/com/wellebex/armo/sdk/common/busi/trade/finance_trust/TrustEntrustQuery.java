// Stands in for the vendor SDK's TrustEntrustQuery (subsystem 103, function 29956).
package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TrustEntrustQuery extends TradePacket {

	public TrustEntrustQuery() {
		super(103, 29956);
	}

	public TrustEntrustQuery(byte[] body) {
		super(body);
	}
}
