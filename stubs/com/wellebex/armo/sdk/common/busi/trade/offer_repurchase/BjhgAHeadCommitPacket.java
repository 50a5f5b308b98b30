// Stands in for the vendor SDK's BjhgAHeadCommitPacket (subsystem 103, function 7704).
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgAHeadCommitPacket extends TradePacket {

	public BjhgAHeadCommitPacket() {
		super(103, 7704);
	}

	public BjhgAHeadCommitPacket(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public void setEntrustDate(String value) {
		setInfoByParam("entrust_date", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}
}
