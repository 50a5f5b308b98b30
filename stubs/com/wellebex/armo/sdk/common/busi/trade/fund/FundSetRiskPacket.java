// Stands in for the vendor SDK's FundSetRiskPacket (subsystem 103, function 28307).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundSetRiskPacket extends TradePacket {

	public FundSetRiskPacket() {
		super(103, 28307);
	}

	public FundSetRiskPacket(byte[] body) {
		super(body);
	}

	public String getClientRisklevelName() {
		return getInfoByParam("client_risklevel_name");
	}

	public String getClientRisklevel() {
		return getInfoByParam("client_risklevel");
	}
}
