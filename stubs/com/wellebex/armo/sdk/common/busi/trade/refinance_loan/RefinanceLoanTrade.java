// Stands in for the vendor SDK's RefinanceLoanTrade (subsystem 103, function 9051).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanTrade extends TradePacket {

	public RefinanceLoanTrade() {
		super(103, 9051);
	}

	public RefinanceLoanTrade(byte[] body) {
		super(body);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setRefRate(String value) {
		setInfoByParam("ref_rate", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setCbpconferId(String value) {
		setInfoByParam("cbpconfer_id", value);
	}

	public void setRefTerm(String value) {
		setInfoByParam("ref_term", value);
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
