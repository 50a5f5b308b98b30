// Stands in for the vendor SDK's FundRedemptionPacket (subsystem 103, function 7403).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundRedemptionPacket extends TradePacket {

	public FundRedemptionPacket() {
		super(103, 7403);
	}

	public FundRedemptionPacket(byte[] body) {
		super(body);
	}

	public void setFundCode(String value) {
		setInfoByParam("fund_code", value);
	}

	public void setFundCompany(String value) {
		setInfoByParam("fund_company", value);
	}

	public void setAmount(String value) {
		setInfoByParam("amount", value);
	}

	public void setChargeType(String value) {
		setInfoByParam("charge_type", value);
	}

	public void setExceedflag(String value) {
		setInfoByParam("exceedflag", value);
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
