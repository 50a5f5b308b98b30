// Stands in for the vendor SDK's OptionWithdrawPacket (subsystem 103, function 29932).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionWithdrawPacket extends TradePacket {

	public OptionWithdrawPacket() {
		super(103, 29932);
	}

	public OptionWithdrawPacket(byte[] body) {
		super(body);
	}

	public void setEntrustNo(String value) {
		setInfoByParam("entrust_no", value);
	}
}
