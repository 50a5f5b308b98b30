// Stands in for the vendor SDK's TradeSuitableSubmitPacket (subsystem 103, function 28340).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeSuitableSubmitPacket extends TradePacket {

	public TradeSuitableSubmitPacket() {
		super(103, 28340);
	}

	public TradeSuitableSubmitPacket(byte[] body) {
		super(body);
	}

	public void setBatchEntrustInfo(String value) {
		setInfoByParam("batch_entrust_info", value);
	}

	public String getTotalScore() {
		return getInfoByParam("total_score");
	}

	public String getInvestAdvice() {
		return getInfoByParam("invest_advice");
	}

	public String getCorpRiskLevel() {
		return getInfoByParam("corp_risk_level");
	}
}
