/*
 * Collects the answers to the single-choice questions into one string and submits it. Questions
 * are walked in the same "1"-to-size order as renderQuestions, and radio groups are taken in turn
 * so each lines up with the group built for it. The reply goes to the page's result handler.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableSubmitPacket;
import com.wellebex.winner.application.widget.trade.base.QueryParams;
import com.wellebex.winner.net.TradeRequests;

import java.util.ArrayList;

class SubmitAnswersListener implements View.OnClickListener {

    final AdequacyQuestionPage page;

    SubmitAnswersListener(AdequacyQuestionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

        // Stays null until the first answer is added, so a questionnaire with no single-choice
        // questions sends nothing.
        String answerString = null;

        // Advances only on kind "0" questions, matching how renderQuestions added radio groups.
        int radioIndex = 0;

        for (int i = 0; i < AdequacyQuestionPage.questionMap.size(); i++) {

            ArrayList<QueryParams> list = AdequacyQuestionPage.questionMap
                    .get((i + 1) + "");

            if (list == null || list.size() <= 0) {
                continue;
            }

            QueryParams questionParams = (QueryParams) list.get(0);

            String type = questionParams.getQuestionKind();

            if (type.equals("0")) {
                RadioGroup radioGroup = page.radioGroups
                        .get(radioIndex++);

                int id = radioGroup.getCheckedRadioButtonId();
                // With no button checked the id is negative. The toast then names the question,
                // for example "第3题没有选择" for the third, and nothing is sent.
                if (id < 0) {
                    Toast.makeText(page.context,
                            "第" + (i + 1) + "题没有选择", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // The checked id equals the option's list index, so it selects that option's row
                // directly.
                QueryParams params = (QueryParams) list.get(id);

                // Entries have the form number,choice,score and are joined with ";", so two
                // answers give "n1,c1,s1;n2,c2,s2".
                if (answerString != null) {
                    answerString += ";";
                } else {
                    answerString = "";
                }

                answerString += params.getQuestionNo() + "," + params.getQuestionChoice()
                        + "," + params.getChoiceScore();
            } else if (type.equals("1")) {
            }
        }

        if (answerString != null) {
            TradeSuitableSubmitPacket packet = new TradeSuitableSubmitPacket();
            packet.setBatchEntrustInfo(answerString);
            TradeRequests.sendPacket(packet, page.resultHandler);
        }
    }
}
