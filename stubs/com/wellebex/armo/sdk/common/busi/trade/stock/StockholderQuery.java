// Stands in for the vendor SDK's StockholderQuery (subsystem 103, function 407).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class StockholderQuery extends TradePacket {

	public StockholderQuery() {
		super(103, 407);
	}

	public StockholderQuery(byte[] body) {
		super(body);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getSeatNo() {
		return getInfoByParam("seat_no");
	}

	public String getDelistAgreementStatus() {
		return getInfoByParam("delist_agreement_status");
	}

	public String getRiskAgreementStatus() {
		return getInfoByParam("risk_agreement_status");
	}

	public String getExchangeName() {
		return getInfoByParam("exchange_name");
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}
}
