// Stands in for the vendor SDK's RefinanceLoanAgreeRefer (subsystem 103, function 9054).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanAgreeRefer extends TradePacket {

	public RefinanceLoanAgreeRefer() {
		super(103, 9054);
	}

	public RefinanceLoanAgreeRefer(byte[] body) {
		super(body);
	}

	public void setCompactId(String value) {
		setInfoByParam("compact_id", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setOppcsfcCompactId(String value) {
		setInfoByParam("oppcsfc_compact_id", value);
	}

	public void setInitDate(String value) {
		setInfoByParam("init_date", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setPreendFlag(String value) {
		setInfoByParam("preend_flag", value);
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
