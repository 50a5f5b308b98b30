// Stands in for the vendor SDK's RefinanceLoanWithdraw (subsystem 103, function 9052).
package com.wellebex.armo.sdk.common.busi.trade.refinance_loan;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class RefinanceLoanWithdraw extends TradePacket {

	public RefinanceLoanWithdraw() {
		super(103, 9052);
	}

	public RefinanceLoanWithdraw(byte[] body) {
		super(body);
	}

	public void setEntrustNo(String value) {
		setInfoByParam("entrust_no", value);
	}

	public void setAllotNo(String value) {
		setInfoByParam("allot_no", value);
	}
}
