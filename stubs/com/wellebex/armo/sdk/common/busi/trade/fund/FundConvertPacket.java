// Stands in for the vendor SDK's FundConvertPacket (subsystem 103, function 7405).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundConvertPacket extends TradePacket {

	public FundConvertPacket() {
		super(103, 7405);
	}

	public FundConvertPacket(byte[] body) {
		super(body);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setTransCode(String value) {
		setInfoByParam("trans_code", value);
	}

	public void setTransAmount(String value) {
		setInfoByParam("trans_amount", value);
	}
}
