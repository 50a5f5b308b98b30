// Stands in for the vendor SDK's CashProductWithdrawQuery (subsystem 103, function 28504).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductWithdrawQuery extends TradePacket {

	public CashProductWithdrawQuery() {
		super(103, 28504);
	}

	public CashProductWithdrawQuery(byte[] body) {
		super(body);
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}

	public String getOfcashBalance() {
		return getInfoByParam("ofcash_balance");
	}

	public String getModifyTime() {
		return getInfoByParam("modify_time");
	}
}
