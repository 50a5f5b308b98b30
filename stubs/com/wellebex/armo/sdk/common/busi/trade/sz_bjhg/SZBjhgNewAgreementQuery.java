// Stands in for the vendor SDK's SZBjhgNewAgreementQuery (subsystem 103, function 28524).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgNewAgreementQuery extends TradePacket {

	public SZBjhgNewAgreementQuery() {
		super(103, 28524);
	}

	public SZBjhgNewAgreementQuery(byte[] body) {
		super(body);
	}

	public void setAgreementType(String value) {
		setInfoByParam("agreement_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public String getAccountStatus() {
		return getInfoByParam("account_status");
	}

	public String getReserveBalance() {
		return getInfoByParam("reserve_balance");
	}
}
