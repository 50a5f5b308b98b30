// Stands in for the vendor SDK's FundTradeRiskPacket (subsystem 103, function 7423).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundTradeRiskPacket extends TradePacket {

	public FundTradeRiskPacket() {
		super(103, 7423);
	}

	public FundTradeRiskPacket(byte[] body) {
		super(body);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public void setBusinessFlag(String value) {
		setInfoByParam("business_flag", value);
	}

	public String getRiskFlag() {
		return getInfoByParam("risk_flag");
	}

	public String getEnableFlag() {
		return getInfoByParam("enable_flag");
	}

	public String getErrorInfo() {
		return getInfoByParam("error_info");
	}
}
