// Stands in for the vendor SDK's FundDividendSetPacket (subsystem 103, function 7406).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundDividendSetPacket extends TradePacket {

	public FundDividendSetPacket() {
		super(103, 7406);
	}

	public FundDividendSetPacket(byte[] body) {
		super(body);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public void setChargeType(String value) {
		setInfoByParam("charge_type", value);
	}

	public void setStockAccount(String value) {
		setInfoByParam("stock_account", value);
	}

	public void setDivFlag(String value) {
		setInfoByParam("div_flag", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
