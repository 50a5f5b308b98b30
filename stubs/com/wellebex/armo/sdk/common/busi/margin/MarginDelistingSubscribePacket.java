// Stands in for the vendor SDK's MarginDelistingSubscribePacket (subsystem 112, function 262).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginDelistingSubscribePacket extends TradePacket {

	public MarginDelistingSubscribePacket() {
		super(112, 262);
	}

	public MarginDelistingSubscribePacket(byte[] body) {
		super(body);
	}

	public void setBatchInfo(String value) {
		setInfoByParam("batch_info", value);
	}
}
