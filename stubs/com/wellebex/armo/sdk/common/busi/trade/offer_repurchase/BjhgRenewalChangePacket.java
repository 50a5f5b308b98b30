// Stands in for the vendor SDK's BjhgRenewalChangePacket (subsystem 103, function 7706).
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgRenewalChangePacket extends TradePacket {

	public BjhgRenewalChangePacket() {
		super(103, 7706);
	}

	public BjhgRenewalChangePacket(byte[] body) {
		super(body);
	}

	public void setSerialNo(String value) {
		setInfoByParam("serial_no", value);
	}

	public void setEntrustDate(String value) {
		setInfoByParam("entrust_date", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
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

	public void setQrpChangeType(String value) {
		setInfoByParam("qrp_change_type", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
