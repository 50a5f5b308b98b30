package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/**
 * When the pushed packet matches the view's codeInfo, settlementBase is set first, so it already
 * holds this packet's price when updateRealTimeView runs.
 */
class RtdPriceUpdateTask  implements Runnable {

    final FuturesDetailView quoteWidget;
    final QuoteRtdAutoPacket packet;
    
    RtdPriceUpdateTask(FuturesDetailView quoteWidget, QuoteRtdAutoPacket packet) {
        this.quoteWidget = quoteWidget;
        this.packet = packet;
    }
    
    @Override
    public void run() {
    	if (this.packet.setAnsCodeInfo(quoteWidget.codeInfo)) {
			this.quoteWidget.settlementBase = this.packet.getNewPrice();
			this.quoteWidget.updateRealTimeView(this.packet);
		}
    }
}
