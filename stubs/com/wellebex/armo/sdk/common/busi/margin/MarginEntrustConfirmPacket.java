// Stands in for the vendor SDK's MarginEntrustConfirmPacket (subsystem 112, function 302).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginEntrustConfirmPacket extends TradePacket {

	public MarginEntrustConfirmPacket() {
		super(112, 302);
	}

	public MarginEntrustConfirmPacket(byte[] body) {
		super(body);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setEntrustPrice(String value) {
		setInfoByParam("entrust_price", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setConfirmFlag(String value) {
		setInfoByParam("confirm_flag", value);
	}

	public void setEligRiskmatchFlag(String value) {
		setInfoByParam("elig_riskmatch_flag", value);
	}

	public void setSeatNo(String value) {
		setInfoByParam("seat_no", value);
	}

	public void setEntrustProp(String value) {
		setInfoByParam("entrust_prop", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
