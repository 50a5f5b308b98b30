// Stands in for the vendor SDK's SZBjhgNewAgreementSign (subsystem 103, function 28523).
package com.wellebex.armo.sdk.common.busi.trade.sz_bjhg;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class SZBjhgNewAgreementSign extends TradePacket {

	public SZBjhgNewAgreementSign() {
		super(103, 28523);
	}

	public SZBjhgNewAgreementSign(byte[] body) {
		super(body);
	}

	public void setActionIn(String value) {
		setInfoByParam("action_in", value);
	}

	public void setAgreementType(String value) {
		setInfoByParam("agreement_type", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setReserveBalance(String value) {
		setInfoByParam("reserve_balance", value);
	}
}
