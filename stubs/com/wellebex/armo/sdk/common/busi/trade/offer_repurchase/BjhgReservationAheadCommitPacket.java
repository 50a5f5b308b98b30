// Stands in for the vendor SDK's BjhgReservationAheadCommitPacket (subsystem 103, function 7705).
package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class BjhgReservationAheadCommitPacket extends TradePacket {

	public BjhgReservationAheadCommitPacket() {
		super(103, 7705);
	}

	public BjhgReservationAheadCommitPacket(byte[] body) {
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

	public void setQrpPreType(String value) {
		setInfoByParam("qrp_pre_type", value);
	}

	public void setPreDate(String value) {
		setInfoByParam("pre_date", value);
	}
}
