// Stands in for the vendor SDK's RefinanceConventionReturn (subsystem 103, function 9016).
package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceConventionReturn extends TradePacket {

	public RefinanceConventionReturn() {
		super(103, 9016);
	}

	public RefinanceConventionReturn(byte[] body) {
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

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}
}
