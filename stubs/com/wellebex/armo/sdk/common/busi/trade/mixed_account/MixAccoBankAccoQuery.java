// Stands in for the vendor SDK's MixAccoBankAccoQuery (subsystem 103, function 9601).
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MixAccoBankAccoQuery extends TradePacket {

	public MixAccoBankAccoQuery() {
		super(103, 9601);
	}

	public MixAccoBankAccoQuery(byte[] body) {
		super(body);
	}
}
