// Stands in for the vendor SDK's TradeSuitableLevelSetPacket (subsystem 103, function 240).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeSuitableLevelSetPacket extends TradePacket {

	public TradeSuitableLevelSetPacket() {
		super(103, 240);
	}

	public TradeSuitableLevelSetPacket(byte[] body) {
		super(body);
	}

	public void setCorpRiskLevel(String value) {
		setInfoByParam("corp_risk_level", value);
	}
}
