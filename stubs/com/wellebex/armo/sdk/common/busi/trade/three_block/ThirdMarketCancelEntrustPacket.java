// Stands in for the vendor SDK's ThirdMarketCancelEntrustPacket (subsystem 103, function 334).
package com.wellebex.armo.sdk.common.busi.trade.three_block;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class ThirdMarketCancelEntrustPacket extends TradePacket {

	public ThirdMarketCancelEntrustPacket() {
		super(103, 334);
	}

	public ThirdMarketCancelEntrustPacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustNo(String value) {
		setInfoByParam("entrust_no", value);
	}

	public void setBatchFlag(String value) {
		setInfoByParam("batch_flag", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
