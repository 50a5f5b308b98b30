// Stands in for the vendor SDK's MarginDebitSummaryQuery (subsystem 112, function 705).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginDebitSummaryQuery extends TradePacket {

	public MarginDebitSummaryQuery() {
		super(112, 705);
	}

	public MarginDebitSummaryQuery(byte[] body) {
		super(body);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public String getNeedReturnBalance() {
		return getInfoByParam("need_return_balance");
	}

	public String getEnableReturnBalance() {
		return getInfoByParam("enable_return_balance");
	}

	public String getFinanceDebit() {
		return getInfoByParam("finance_debit");
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}

	public String getFinCompactFare() {
		return getInfoByParam("fin_compact_fare");
	}

	public String getFareDebit() {
		return getInfoByParam("fare_debit");
	}

	public String getFinCompactInterest() {
		return getInfoByParam("fin_compact_interest");
	}

	public String getInterestDebit() {
		return getInfoByParam("interest_debit");
	}
}
