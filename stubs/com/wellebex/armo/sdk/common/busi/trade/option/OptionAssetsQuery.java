// Stands in for the vendor SDK's OptionAssetsQuery (subsystem 103, function 9122).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionAssetsQuery extends TradePacket {

	public OptionAssetsQuery() {
		super(103, 9122);
	}

	public OptionAssetsQuery(byte[] body) {
		super(body);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}
}
