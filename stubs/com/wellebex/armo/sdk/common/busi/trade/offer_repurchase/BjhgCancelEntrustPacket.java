// Stands in for the vendor SDK's BjhgCancelEntrustPacket (subsystem 103, function 7703).
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgCancelEntrustPacket extends TradePacket {

	public BjhgCancelEntrustPacket() {
		super(103, 7703);
	}

	public BjhgCancelEntrustPacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setEntrustNo(String value) {
		setInfoByParam("entrust_no", value);
	}

	public void setBatchId(String value) {
		setInfoByParam("batch_id", value);
	}

	public void setEntrustDate(String value) {
		setInfoByParam("entrust_date", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}
}
