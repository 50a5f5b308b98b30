// Stands in for the vendor SDK's MixAccoFundAllotPacket (subsystem 103, function 9603).
package com.wellebex.armo.sdk.common.busi.trade.mixed_account;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MixAccoFundAllotPacket extends TradePacket {

	public MixAccoFundAllotPacket() {
		super(103, 9603);
	}

	public MixAccoFundAllotPacket(byte[] body) {
		super(body);
	}

	public void setOccurBalance(String value) {
		setInfoByParam("occur_balance", value);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public void setFundAccountOut(String value) {
		setInfoByParam("fund_account_out", value);
	}

	public void setFundAccountIn(String value) {
		setInfoByParam("fund_account_in", value);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
