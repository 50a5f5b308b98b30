// Stands in for the vendor SDK's RefinanceLoanAheadReturn (subsystem 103, function 9053).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanAheadReturn extends TradePacket {

	public RefinanceLoanAheadReturn() {
		super(103, 9053);
	}

	public RefinanceLoanAheadReturn(byte[] body) {
		super(body);
	}

	public void setCompactId(String value) {
		setInfoByParam("compact_id", value);
	}

	public void setPreendDate(String value) {
		setInfoByParam("preend_date", value);
	}

	public void setPreendReason(String value) {
		setInfoByParam("preend_reason", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setInitDate(String value) {
		setInfoByParam("init_date", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
