// Stands in for the vendor SDK's RefinanceConventionRz (subsystem 103, function 9013).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionRz extends TradePacket {

	public RefinanceConventionRz() {
		super(103, 9013);
	}

	public RefinanceConventionRz(byte[] body) {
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

	public void setRefTerm(String value) {
		setInfoByParam("ref_term", value);
	}

	public void setRefpreapplyMode(String value) {
		setInfoByParam("refpreapply_mode", value);
	}

	public void setEntrustBalance(String value) {
		setInfoByParam("entrust_balance", value);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public void setStartDate(String value) {
		setInfoByParam("start_date", value);
	}

	public void setEndDate(String value) {
		setInfoByParam("end_date", value);
	}
}
