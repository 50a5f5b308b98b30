// Stands in for the vendor SDK's RefinanceLoanContractQuery (subsystem 103, function 9056).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanContractQuery extends TradePacket {

	public RefinanceLoanContractQuery() {
		super(103, 9056);
	}

	public RefinanceLoanContractQuery(byte[] body) {
		super(body);
	}

	public void setCompactId(String value) {
		setInfoByParam("compact_id", value);
	}

	public String getCompactId() {
		return getInfoByParam("compact_id");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getInitDate() {
		return getInfoByParam("init_date");
	}

	public String getCompactAmount() {
		return getInfoByParam("compact_amount");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}
}
