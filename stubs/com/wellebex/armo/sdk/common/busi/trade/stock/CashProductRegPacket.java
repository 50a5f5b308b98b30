// Stands in for the vendor SDK's CashProductRegPacket (subsystem 103, function 7475).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductRegPacket extends TradePacket {

	public CashProductRegPacket() {
		super(103, 7475);
	}

	public CashProductRegPacket(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setOfcashBalance(String value) {
		setInfoByParam("ofcash_balance", value);
	}

	public void setOfcashStatus(String value) {
		setInfoByParam("ofcash_status", value);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setTransAccount(String value) {
		setInfoByParam("trans_account", value);
	}
}
