/*
 * Runnable that hands a decoded fields packet and the current page's codes to the stock list
 * adapter, then refreshes the list.
 */
package com.wellebex.winner.application.widget.indexpage;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

class FieldsUpdateTask implements Runnable {

    final QuoteHandler owner;
    final QuoteFieldsPacket result;

    FieldsUpdateTask(QuoteHandler handler, QuoteFieldsPacket packet) {
        owner = handler;
        result = packet;
    }

    @Override
    public void run() {
        owner.owner.adapter.setFieldsAndCodes(result, owner.owner.pageCodes);
        owner.owner.adapter.notifyDataSetChanged();
    }
}
