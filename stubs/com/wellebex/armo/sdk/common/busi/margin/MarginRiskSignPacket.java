// Stands in for the vendor SDK's MarginRiskSignPacket (subsystem 112, function 264).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginRiskSignPacket extends TradePacket {

	public MarginRiskSignPacket() {
		super(112, 264);
	}

	public MarginRiskSignPacket(byte[] body) {
		super(body);
	}

	public void setBatchInfo(String value) {
		setInfoByParam("batch_info", value);
	}
}
