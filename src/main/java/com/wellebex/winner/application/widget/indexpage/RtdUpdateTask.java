/*
 * Runnable that applies a real-time push to the item at the given index of the index panel's
 * market view, then redraws that view.
 */
package com.wellebex.winner.application.widget.indexpage;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class RtdUpdateTask implements Runnable {

    final IndexPanelWidget owner;
    final QuoteRtdAutoPacket result;
    final int index;

    RtdUpdateTask(IndexPanelWidget widget, QuoteRtdAutoPacket rtdResult, int i) {
        owner = widget;
        result = rtdResult;
        index = i;
    }

    @Override
    public void run() {
        owner.indexMarketView.updateItem(result, index);
        owner.indexMarketView.invalidate();
    }
}
