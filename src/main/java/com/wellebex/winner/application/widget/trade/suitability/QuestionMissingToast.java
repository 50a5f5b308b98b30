/*
 * Shows a short toast saying the questionnaire does not exist, using the page context;
 * loadQuestions runs it when the query reply has no rows.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.widget.Toast;

class QuestionMissingToast implements Runnable {

    final AdequacyQuestionPage page;

    QuestionMissingToast(AdequacyQuestionPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        Toast.makeText(page.context, "问卷信息不存在", Toast.LENGTH_SHORT).show();
    }
}
