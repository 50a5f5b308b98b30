// Stands in for the vendor SDK's TradeSuitableQuesQuery (subsystem 103, function 28339).
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

public class TradeSuitableQuesQuery extends TradePacket {

	public TradeSuitableQuesQuery() {
		super(103, 28339);
	}

	public TradeSuitableQuesQuery(byte[] body) {
		super(body);
	}

	public String getQuestionNo() {
		return getInfoByParam("question_no");
	}

	public String getQuestionText() {
		return getInfoByParam("question_text");
	}

	public String getQuestionKind() {
		return getInfoByParam("question_kind");
	}

	public String getQuestionChoice() {
		return getInfoByParam("question_choice");
	}

	public String getChoiceScore() {
		return getInfoByParam("choice_score");
	}

	public String getChoiceText() {
		return getInfoByParam("choice_text");
	}

	public void setOrganFlag(String value) {
		setInfoByParam("organ_flag", value);
	}
}
