// Stands in for the vendor SDK's MarginBankTransferPacket (subsystem 112, function 500).
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class MarginBankTransferPacket extends TradePacket {

	public MarginBankTransferPacket() {
		super(112, 500);
	}

	public MarginBankTransferPacket(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getInfoByParam("error_no");
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	public void setBankPassword(String value) {
		setInfoByParam("bank_password", value);
	}

	public void setFundPassword(String value) {
		setInfoByParam("fund_password", value);
	}

	public void setMoneyType(String value) {
		setInfoByParam("money_type", value);
	}

	public void setBankNo(String value) {
		setInfoByParam("bank_no", value);
	}

	public void setOccurBalance(String value) {
		setInfoByParam("occur_balance", value);
	}

	public void setFundAccount(String value) {
		setInfoByParam("fund_account", value);
	}

	public void setTransferDirection(String value) {
		setInfoByParam("transfer_direction", value);
	}
}
