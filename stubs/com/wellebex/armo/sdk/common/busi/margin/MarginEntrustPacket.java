// Stands in for the vendor SDK's MarginEntrustPacket (subsystem 112, function 704).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginEntrustPacket extends TradePacket {

	public MarginEntrustPacket() {
		super(112, 704);
	}

	public MarginEntrustPacket(byte[] body) {
		super(body);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public void setEntrustType(String value) {
		setInfoByParam("entrust_type", value);
	}

	public void setDebitSource(String value) {
		setInfoByParam("debit_source", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
