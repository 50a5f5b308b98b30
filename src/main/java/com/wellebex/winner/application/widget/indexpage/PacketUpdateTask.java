/*
 * Runnable that gives a decoded fields packet to the index panel's market view, which it reaches
 * through the handler's owner.
 */
package com.wellebex.winner.application.widget.indexpage;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

class PacketUpdateTask implements Runnable {

    final IndexPanelQuoteHandler owner;
    final QuoteFieldsPacket packet;

    PacketUpdateTask(IndexPanelQuoteHandler handler, QuoteFieldsPacket result) {
        owner = handler;
        packet = result;
    }

    @Override
    public void run() {
        owner.owner.indexMarketView.setQuoteFields(packet);
    }
}
