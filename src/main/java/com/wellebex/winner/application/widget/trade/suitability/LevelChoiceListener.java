/*
 * Copies the item index tapped in the level dialog into the page's selectedLevel, which
 * LevelSubmitListener and the level-set reply later read.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.content.DialogInterface;

class LevelChoiceListener implements DialogInterface.OnClickListener {

    final AdequacyQuestionPage page;

    LevelChoiceListener(AdequacyQuestionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.selectedLevel = which;
    }
}
