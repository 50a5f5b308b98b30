// Stands in for the vendor SDK's OptionQuoteQuery (subsystem 103, function 395).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionQuoteQuery extends TradePacket {

	public OptionQuoteQuery() {
		super(103, 395);
	}

	public OptionQuoteQuery(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setOptionCode(String value) {
		setInfoByParam("option_code", value);
	}

	public String getLastPrice() {
		return getInfoByParam("last_price");
	}

	public String getOpenPrice() {
		return getInfoByParam("open_price");
	}

	public String getClosePrice() {
		return getInfoByParam("close_price");
	}
}
