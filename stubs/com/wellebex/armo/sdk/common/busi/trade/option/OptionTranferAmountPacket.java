// Stands in for the vendor SDK's OptionTranferAmountPacket (subsystem 103, function 9130).
package com.wellebex.armo.sdk.common.busi.trade.option;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class OptionTranferAmountPacket extends TradePacket {

	public OptionTranferAmountPacket() {
		super(103, 9130);
	}

	public OptionTranferAmountPacket(byte[] body) {
		super(body);
	}

	public void setFundAccountComm(String value) {
		setInfoByParam("fund_account_comm", value);
	}

	public void setFundAccountOpt(String value) {
		setInfoByParam("fund_account_opt", value);
	}

	public void setStockCode(String value) {
		setInfoByParam("stock_code", value);
	}

	public void setEntrustBs(String value) {
		setInfoByParam("entrust_bs", value);
	}

	public void setExchangeType(String value) {
		setInfoByParam("exchange_type", value);
	}

	public void setOptionAccount(String value) {
		setInfoByParam("option_account", value);
	}

	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
