// Stands in for the vendor SDK's MarginSloReturnPacket (subsystem 112, function 708).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginSloReturnPacket extends TradePacket {

	public MarginSloReturnPacket() {
		super(112, 708);
	}

	public MarginSloReturnPacket(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setOccurAmount(String value) {
		setInfoByParam("occur_amount", value);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
