// Stands in for the vendor SDK's MarginStockAccountQuery (subsystem 112, function 407).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginStockAccountQuery extends TradePacket {

	public MarginStockAccountQuery() {
		super(112, 407);
	}

	public MarginStockAccountQuery(byte[] body) {
		super(body);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getDelistAgreementStatus() {
		return getInfoByParam("delist_agreement_status");
	}

	public String getRiskAgreementStatus() {
		return getInfoByParam("risk_agreement_status");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}
}
