// Stands in for the vendor SDK's FundMonetaryRedPacket (subsystem 103, function 28528).
package com.wellebex.armo.sdk.common.busi.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundMonetaryRedPacket extends TradePacket {

	public FundMonetaryRedPacket() {
		super(103, 28528);
	}

	public FundMonetaryRedPacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustNo(String value) {
		setInfoByParam("entrust_no", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}
}
