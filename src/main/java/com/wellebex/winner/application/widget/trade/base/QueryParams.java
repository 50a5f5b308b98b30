/*
 * Plain mutable bean of six independent String properties, each with a getter and setter and no
 * validation or derived value; every property is null until it is set. The field names describe a
 * question with its number, text and kind, and an answer choice with its text and score.
 */
package com.wellebex.winner.application.widget.trade.base;

public class QueryParams {
	private String questionText;
	private String questionNo;
	private String choiceText;
	private String questionKind;
	private String questionChoice;
	private String choiceScore;
	
	public String getQuestionNo() {
		return questionNo;
	}
	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}
	public String getQuestionText() {
		return questionText;
	}
	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}
	public String getChoiceText() {
		return choiceText;
	}
	public void setChoiceText(String choiceText) {
		this.choiceText = choiceText;
	}
	public String getQuestionKind() {
		return questionKind;
	}
	public void setQuestionKind(String questionKind) {
		this.questionKind = questionKind;
	}
	public String getQuestionChoice() {
		return questionChoice;
	}
	public void setQuestionChoice(String questionChoice) {
		this.questionChoice = questionChoice;
	}
	public String getChoiceScore() {
		return choiceScore;
	}
	public void setChoiceScore(String choiceScore) {
		this.choiceScore = choiceScore;
	}
}
