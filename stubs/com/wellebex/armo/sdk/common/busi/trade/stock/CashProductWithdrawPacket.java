// Stands in for the vendor SDK's CashProductWithdrawPacket (subsystem 103, function 28503).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductWithdrawPacket extends TradePacket {

	public CashProductWithdrawPacket() {
		super(103, 28503);
	}

	public CashProductWithdrawPacket(byte[] body) {
		super(body);
	}

	public void setOfcashBalance(String value) {
		setInfoByParam("ofcash_balance", value);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setExpiryDate(String value) {
		setInfoByParam("expiry_date", value);
	}
}
