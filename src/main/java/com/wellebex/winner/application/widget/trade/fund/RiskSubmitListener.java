/*
 * Gathers the chosen answer for each drawn question and sends them together with
 * TradeRequests.setFundRisk through the page's network handler.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.wellebex.winner.net.TradeRequests;

import java.util.ArrayList;

class RiskSubmitListener implements View.OnClickListener
{
  final FundRiskQuestionActivity page;

  RiskSubmitListener(FundRiskQuestionActivity bg)
  {
    this.page = bg;
  }

  public void onClick(View view) {
    StringBuffer stringBuffer = new StringBuffer();
    // radio groups exist only for questions that have choices
    int groupIndex = 0;
    // Walks the keys "1" to "n" the same way showQuestions does. groupIndex advances only for
    // non-empty lists, so each list meets the radio group that was built for it.
    for (int i = 0; i < FundRiskQuestionActivity.questions.size(); i++) {
      ArrayList eachQuestionAndChoice = (ArrayList)FundRiskQuestionActivity.questions.get("" + (i + 1));
      if ((eachQuestionAndChoice == null) || (eachQuestionAndChoice.size() <= 0)) {
        continue;
      }
      RiskQuestionItem riskQuestionItem = (RiskQuestionItem)eachQuestionAndChoice.get(0);

      RadioGroup radioGroup = (RadioGroup)this.page.radioGroups.get(groupIndex++);
      // The checked id is the choice index set in showQuestions. -1 means nothing is checked: a
      // toast names question i+1 and nothing is sent.
      int j = radioGroup.getCheckedRadioButtonId();
      if (j < 0) {
        Toast.makeText(this.page.context, "第" + (i + 1) + "题没有选择", Toast.LENGTH_SHORT).show();
        return;
      }
      RiskQuestionItem selectedRiskQuestionItem = (RiskQuestionItem)eachQuestionAndChoice.get(j);

      // Each answer adds six comma-separated fields and ends with a semicolon. For example,
      // question 1 with choice A gives "1,text,A,choiceText,score,remark;".
      stringBuffer.append(selectedRiskQuestionItem.quCode).append(",");
      stringBuffer.append(selectedRiskQuestionItem.quText).append(",");
      stringBuffer.append(selectedRiskQuestionItem.quChoice).append(",");
      stringBuffer.append(selectedRiskQuestionItem.choiceText).append(",");
      stringBuffer.append(selectedRiskQuestionItem.choiceScore).append(",");
      stringBuffer.append(selectedRiskQuestionItem.remark).append(";");
    }

    TradeRequests.setFundRisk(stringBuffer.toString(), this.page.networkHandler);
  }
}
