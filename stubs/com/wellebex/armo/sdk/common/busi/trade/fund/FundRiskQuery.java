// Stands in for the vendor SDK's FundRiskQuery (subsystem 103, function 28308).
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class FundRiskQuery extends TradePacket {

	public FundRiskQuery() {
		super(103, 28308);
	}

	public FundRiskQuery(byte[] body) {
		super(body);
	}

	public void setClientType(String value) {
		setInfoByParam("client_type", value);
	}

	public String getQuCode() {
		return getInfoByParam("qu_code");
	}

	public String getQuText() {
		return getInfoByParam("qu_text");
	}

	public String getQuChoice() {
		return getInfoByParam("qu_choice");
	}

	public String getChoiceText() {
		return getInfoByParam("choice_text");
	}

	public String getChoiceScore() {
		return getInfoByParam("choice_score");
	}

	public String getRemark() {
		return getInfoByParam("remark");
	}
}
