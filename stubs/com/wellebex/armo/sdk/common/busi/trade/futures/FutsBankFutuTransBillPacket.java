// Stands in for the vendor SDK's FutsBankFutuTransBillPacket (subsystem 104, function 1011).
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FutsBankFutuTransBillPacket extends TradePacket {

	public FutsBankFutuTransBillPacket() {
		super(104, 1011);
	}

	public FutsBankFutuTransBillPacket(byte[] body) {
		super(body);
	}

	public String getErrorNo() {
		return getInfoByParam("error_no");
	}

	public String getSerialNo() {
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
