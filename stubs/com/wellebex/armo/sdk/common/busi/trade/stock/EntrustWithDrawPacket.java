// Stands in for the vendor SDK's EntrustWithDrawPacket (subsystem 103, function 304).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class EntrustWithDrawPacket extends TradePacket {

	public EntrustWithDrawPacket() {
		super(103, 304);
	}

	public EntrustWithDrawPacket(byte[] body) {
		super(body);
	}

	public void setExgType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEtstNum(String value) {
		setInfoByParam("entrust_no", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}
}
