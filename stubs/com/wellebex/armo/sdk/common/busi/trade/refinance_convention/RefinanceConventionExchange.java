// Stands in for the vendor SDK's RefinanceConventionExchange (subsystem 103, function 9015).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionExchange extends TradePacket {

	public RefinanceConventionExchange() {
		super(103, 9015);
	}

	public RefinanceConventionExchange(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public String getRefpreapplyId() {
		return getInfoByParam("refpreapply_id");
	}

	public void setCashcompactId(String value) {
		setInfoByParam("cashcompact_id", value);
	}

	public void setTransAmount(String value) {
		setInfoByParam("trans_amount", value);
	}

	public void setRefTerm(String value) {
		setInfoByParam("ref_term", value);
	}

	public void setTransFlag(String value) {
		setInfoByParam("trans_flag", value);
	}
}
