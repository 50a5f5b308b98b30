// Stands in for the vendor SDK's FinanceSecuCodeQuery (subsystem 103, function 10400).
package com.wellebex.armo.sdk.common.busi.trade.finance_security;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceSecuCodeQuery extends TradePacket {

	public FinanceSecuCodeQuery() {
		super(103, 10400);
	}

	public FinanceSecuCodeQuery(byte[] body) {
		super(body);
	}

	public void setProdCode(String value) {
		setInfoByParam("prod_code", value);
	}

	public String getProdName() {
		return getInfoByParam("prod_name");
	}

	public String getProdEndDate() {
		return getInfoByParam("prod_end_date");
	}

	public String getProdpreRatio() {
		return getInfoByParam("prodpre_ratio");
	}

	public String getProdtaNo() {
		return getInfoByParam("prodta_no");
	}
}
