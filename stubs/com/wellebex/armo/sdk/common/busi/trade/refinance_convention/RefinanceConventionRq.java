// Stands in for the vendor SDK's RefinanceConventionRq (subsystem 103, function 9014).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionRq extends TradePacket {

	public RefinanceConventionRq() {
		super(103, 9014);
	}

	public RefinanceConventionRq(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getRefpreapplyId() {
		return getInfoByParam("refpreapply_id");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setRefTerm(String value) {
		setInfoByParam("ref_term", value);
	}

	public void setRefpreapplyMode(String value) {
		setInfoByParam("refpreapply_mode", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public void setStartDate(String value) {
		setInfoByParam("start_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
