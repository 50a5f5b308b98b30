// Stands in for the vendor SDK's FundPurchasePacket (subsystem 103, function 7401).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundPurchasePacket extends TradePacket {

	public FundPurchasePacket() {
		super(103, 7401);
	}

	public FundPurchasePacket(byte[] body) {
		super(body);
	}

	public void setDividendFlag(String value) {
		setInfoByParam("dividend_flag", value);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public void setBalance(String value) {
		setInfoByParam("balance", value);
	}

	public void setChargeType(String value) {
		setInfoByParam("charge_type", value);
	}

	public void setRiskFlag(String value) {
		setInfoByParam("risk_flag", value);
	}

	public String getErrorNum() {
		return getInfoByParam("error_no");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
