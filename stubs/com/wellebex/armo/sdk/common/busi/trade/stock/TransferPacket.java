// Stands in for the vendor SDK's TransferPacket (subsystem 103, function 500).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TransferPacket extends TradePacket {

	public TransferPacket() {
		super(103, 500);
	}

	public TransferPacket(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getSerialNum() {
		return getInfoByParam("serial_no");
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

	public void setBankNum(String value) {
		setInfoByParam("bank_no", value);
	}

	public void setOccurBalance(String value) {
		setInfoByParam("occur_balance", value);
	}

	public void setBankAccount(String value) {
		setInfoByParam("bank_account", value);
	}

	public void setFundAccount(String value) {
		setInfoByParam("fund_account", value);
	}

	public void setTransferDirection(String value) {
		setInfoByParam("transfer_direction", value);
	}
}
