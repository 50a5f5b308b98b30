// Stands in for the vendor SDK's MarginFinReturnPacket (subsystem 112, function 707).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginFinReturnPacket extends TradePacket {

	public MarginFinReturnPacket() {
		super(112, 707);
	}

	public MarginFinReturnPacket(byte[] body) {
		super(body);
	}

	public void setOccurBalance(String value) {
		setInfoByParam("occur_balance", value);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public void setPayType(String value) {
		setInfoByParam("pay_type", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
