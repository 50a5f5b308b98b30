/*
 * Answers the result dialog's "yes" button by sending the same table request that follows a
 * successful level set. Its reply goes to the page's result handler, which stores the returned
 * date.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.net.TradeRequests;

class ReloadValidDateListener implements DialogInterface.OnClickListener {

    final SuitableResultHandler handler;

    ReloadValidDateListener(SuitableResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TradeRequests.sendPacket(
                new TablePacket(103, 7424), handler.page.resultHandler);
    }
}
