// Stands in for the vendor SDK's FinanceBankCodeQuery (subsystem 103, function 10300).
package com.wellebex.armo.sdk.common.busi.trade.finance_bank;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FinanceBankCodeQuery extends TradePacket {

	public FinanceBankCodeQuery() {
		super(103, 10300);
	}

	public FinanceBankCodeQuery(byte[] body) {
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
