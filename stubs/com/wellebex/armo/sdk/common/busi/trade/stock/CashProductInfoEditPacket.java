// Stands in for the vendor SDK's CashProductInfoEditPacket (subsystem 103, function 7471).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductInfoEditPacket extends TradePacket {

	public CashProductInfoEditPacket() {
		super(103, 7471);
	}

	public CashProductInfoEditPacket(byte[] body) {
		super(body);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setOfcashStatus(String value) {
		setInfoByParam("ofcash_status", value);
	}

	public void setPauseExpiryDate(String value) {
		setInfoByParam("pause_expiry_date", value);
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

	public void setOfcashBalance(String value) {
		setInfoByParam("ofcash_balance", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
