// Stands in for the vendor SDK's OptionTranferPacket (subsystem 103, function 9131).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionTranferPacket extends TradePacket {

	public OptionTranferPacket() {
		super(103, 9131);
	}

	public OptionTranferPacket(byte[] body) {
		super(body);
	}

	public void setFundAccountComm(String value) {
		setInfoByParam("fund_account_comm", value);
	}

	public void setFundAccountOpt(String value) {
		setInfoByParam("fund_account_opt", value);
	}

	public void setOptionAccount(String value) {
		setInfoByParam("option_account", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public void setEntrustAmount(String value) {
		setInfoByParam("entrust_amount", value);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
