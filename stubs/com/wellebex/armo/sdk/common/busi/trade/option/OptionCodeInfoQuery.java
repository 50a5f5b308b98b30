// Stands in for the vendor SDK's OptionCodeInfoQuery (subsystem 103, function 9100).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionCodeInfoQuery extends TradePacket {

	public OptionCodeInfoQuery() {
		super(103, 9100);
	}

	public OptionCodeInfoQuery(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setOptionCode(String value) {
		setInfoByParam("option_code", value);
	}
}
