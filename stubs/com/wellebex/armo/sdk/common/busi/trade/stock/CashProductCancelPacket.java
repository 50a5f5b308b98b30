// Stands in for the vendor SDK's CashProductCancelPacket (subsystem 103, function 7476).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class CashProductCancelPacket extends TradePacket {

	public CashProductCancelPacket() {
		super(103, 7476);
	}

	public CashProductCancelPacket(byte[] body) {
		super(body);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setTransAccount(String value) {
		setInfoByParam("trans_account", value);
	}
}
