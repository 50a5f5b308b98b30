// Stands in for the vendor SDK's ShEtfEntrustQuery (subsystem 103, function 7723).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ShEtfEntrustQuery extends TradePacket {

	public ShEtfEntrustQuery() {
		super(103, 7723);
	}

	public ShEtfEntrustQuery(byte[] body) {
		super(body);
	}

	public void setEtfcodeType(String value) {
		setInfoByParam("etfcode_type", value);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}
}
