/*
 * One row of a risk question reply: the question code and text plus one choice's code, text, score
 * and remark. Every field starts as an empty string until loadQuestions sets it.
 */
package com.wellebex.winner.application.widget.trade.fund;

class RiskQuestionItem
{
  final FundRiskQuestionActivity owner;
  String quCode;
  String quText;
  String quChoice;
  String choiceText;
  String choiceScore;
  String remark;

  RiskQuestionItem(FundRiskQuestionActivity bg)
  {
    this.owner = bg;

    this.quCode = "";
    this.quText = "";
    this.quChoice = "";
    this.choiceText = "";
    this.choiceScore = "";
    this.remark = "";
  }
}
