// Stands in for the vendor SDK's CashProductRegQuery (subsystem 103, function 7470).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductRegQuery extends TradePacket {

	public CashProductRegQuery() {
		super(103, 7470);
	}

	public CashProductRegQuery(byte[] body) {
		super(body);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public String getFundCode() {
		return getInfoByParam("fund_code");
	}

	public String getPauseExpiryDate() {
		return getInfoByParam("pause_expiry_date");
	}

	public String getOfcashStatus() {
		return getInfoByParam("ofcash_status");
	}

	public String getOfcashBalance() {
		return getInfoByParam("ofcash_balance");
	}

	public String getExpiryDate() {
		return getInfoByParam("expiry_date");
	}
}
