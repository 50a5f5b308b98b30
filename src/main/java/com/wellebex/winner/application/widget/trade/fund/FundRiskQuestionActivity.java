/*
 * Shows risk questions as radio groups and fetches them from the server when none are cached.
 * preShow finds the content layout and calls requestQuestions. requestQuestions either draws the
 * cached table or asks RiskQuestionHandler to fetch it, and the handler then fills the table
 * through loadQuestions and posts showQuestions. The question table is static, so every page
 * shares it and it outlives each page. radioGroups belongs to one page and is read back by
 * RiskSubmitListener in the order it was built.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

import java.util.ArrayList;
import java.util.HashMap;

public class FundRiskQuestionActivity extends Widget
{
  /**
   * Holds one group per drawn question, in question-number order; RiskSubmitListener indexes it in
   * that same order.
   */
  ArrayList<RadioGroup> radioGroups = new ArrayList();
  private LinearLayout contentLayout;
  Handler networkHandler = new RiskQuestionHandler(this);
  /**
   * Maps each question code to its rows, one row per choice, in the order of the reply.
   */
  static HashMap<String, ArrayList<RiskQuestionItem>> questions;

  public FundRiskQuestionActivity(Context context, Widget widget, ViewGroup resource)
  {
    super(context, widget, resource);
  }

  /**
   * Replaces any earlier table with a new one built from the reply. Rows that share a question
   * code go into one list. For example, rows with codes 1, 1, 2 give key "1" with two items and
   * key "2" with one.
   */
  private void loadQuestions(FundRiskQuery fundRiskQuery)
  {
    int i = fundRiskQuery.getRowCount();
    questions = new HashMap();
    for (int j = 0; j < i; j++) {
      fundRiskQuery.setIndex(j);
      RiskQuestionItem riskQuestionItem = new RiskQuestionItem(this);
      String quCode = fundRiskQuery.getQuCode();
      riskQuestionItem.quCode = fundRiskQuery.getQuCode();
      riskQuestionItem.quText = fundRiskQuery.getQuText();
      riskQuestionItem.quChoice = fundRiskQuery.getQuChoice();
      riskQuestionItem.choiceText = fundRiskQuery.getChoiceText();
      riskQuestionItem.choiceScore = fundRiskQuery.getChoiceScore();
      riskQuestionItem.remark = fundRiskQuery.getRemark();
      if (questions.containsKey(quCode)) {
        ArrayList list = (ArrayList)questions.get(quCode);
        list.add(riskQuestionItem);
        questions.put(quCode, list);
      } else {
        ArrayList list = new ArrayList();
        list.add(riskQuestionItem);
        questions.put(quCode, list);
      }
    }
  }

  // Lets the network handler fill the question table of a page
  static void loadQuestions(FundRiskQuestionActivity page, FundRiskQuery fundRiskQuery)
  {
    page.loadQuestions(fundRiskQuery);
  }

  private void requestQuestions() {
    // A null or empty cache triggers a request, so an empty reply is requested again on the
    // next page.
    if ((questions == null) || questions.isEmpty()) {
      TradeRequests.queryFundRisk("0", this.networkHandler);
    } else {
      showQuestions();
    }
  }

  /**
   * Looks questions up by the keys "1" to "n", where n is the table size, so any code outside that
   * run is never drawn. A key with no list is skipped. Each question's text is taken from its
   * first row.
   */
  final void showQuestions() {
    if ((questions == null) || (questions.size() <= 0)) {
      return;
    }
    // Clearing both first keeps radioGroups in step with the views when the list is drawn again.
    this.radioGroups.clear();
    this.contentLayout.removeAllViews();
    for (int i = 0; i < questions.size(); i++) {
      ArrayList<RiskQuestionItem> eachQuestionAndChoice = (ArrayList<RiskQuestionItem>)questions.get("" + (i + 1));
      if ((eachQuestionAndChoice != null) && (eachQuestionAndChoice.size() > 0)) {
        RiskQuestionItem questionItem = (RiskQuestionItem)eachQuestionAndChoice.get(0);
        TextView questionTextView = new TextView(this.context);

        questionTextView.setTextColor(Color.BLACK);
        questionTextView.setText(questionItem.quCode + "." + questionItem.quText);
        this.contentLayout.addView(questionTextView);
        RadioGroup radioGroup = new RadioGroup(this.context);

        for (int j = 0; j < eachQuestionAndChoice.size(); j++) {
          RiskQuestionItem choiceItem = (RiskQuestionItem)eachQuestionAndChoice.get(j);
          RadioButton choiceRadioButton = new RadioButton(this.context);
          choiceRadioButton.setTextColor(Color.BLACK);
          choiceRadioButton.setText(choiceItem.quChoice + "." + choiceItem.choiceText);
          // Each button's id is its index j in the row list, so the checked id maps straight back
          // to the chosen row.
          choiceRadioButton.setId(j);
          radioGroup.addView(choiceRadioButton);
        }
        this.radioGroups.add(radioGroup);
        this.contentLayout.addView(radioGroup);
      }
    }
    // The submit button goes below the last question and is added even if some keys were skipped.
    Button submitButton = new Button(this.context);
    submitButton.setText("确定");
    submitButton.setOnClickListener(new RiskSubmitListener(this));
    this.contentLayout.addView(submitButton);
  }

  public ViewGroup createContentView()
  {
    return inflateLayout(R.layout.fund_risk_question_activity);
  }

  protected void preShow()
  {
    super.preShow();
    // contentLayout has to be found before requestQuestions, because showQuestions may run at once
    // when the table is already cached.
    this.contentLayout = ((LinearLayout)findView(R.id.fund_risk_question_linear));

    requestQuestions();
  }
}
