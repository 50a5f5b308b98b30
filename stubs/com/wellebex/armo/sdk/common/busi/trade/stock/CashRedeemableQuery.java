// Stands in for the vendor SDK's CashRedeemableQuery (subsystem 103, function 7472).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashRedeemableQuery extends TradePacket {

	public CashRedeemableQuery() {
		super(103, 7472);
	}

	public CashRedeemableQuery(byte[] body) {
		super(body);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public String getEnableSell() {
		return getInfoByParam("enable_sell");
	}
}
