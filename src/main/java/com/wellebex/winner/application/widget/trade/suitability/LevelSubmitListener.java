/*
 * Handles the level dialog's OK button. If a level was chosen, it sends a level-set request
 * carrying the levelCodes entry for that index, with the reply going to the page's handler. If
 * none was chosen, it shows a "no level selected" toast.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.content.DialogInterface;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableLevelSetPacket;
import com.wellebex.winner.net.TradeRequests;

class LevelSubmitListener implements DialogInterface.OnClickListener {

    final AdequacyQuestionPage page;

    LevelSubmitListener(AdequacyQuestionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A value of -1 means no item has been tapped yet.
        if (page.selectedLevel >= 0) {
            TradeSuitableLevelSetPacket packet = new TradeSuitableLevelSetPacket();
            packet.setCorpRiskLevel(AdequacyQuestionPage.levelCodes[page.selectedLevel]);
            TradeRequests.sendPacket(packet, page.resultHandler);
        } else {
            Toast.makeText(page.context, "未选择等级", Toast.LENGTH_SHORT).show();
        }
    }

}
