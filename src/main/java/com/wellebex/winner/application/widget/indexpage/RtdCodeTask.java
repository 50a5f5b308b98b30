/*
 * Applies one real-time push to a single row. If the packet can be positioned on the code, the
 * adapter updates that quote and the list is redrawn.
 */
package com.wellebex.winner.application.widget.indexpage;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class RtdCodeTask implements Runnable {

    final IndexStockListWidget owner;
    final QuoteRtdAutoPacket result;
    final CodeInfo code;

    RtdCodeTask(IndexStockListWidget widget, QuoteRtdAutoPacket packet, CodeInfo info) {
        owner = widget;
        result = packet;
        code = info;
    }

    @Override
    public void run() {
        if (result.setAnsCodeInfo(code)) {
            owner.adapter.updateQuote(result, code);
            owner.adapter.notifyDataSetChanged();
            owner.listView.invalidate();
        }
    }

}
