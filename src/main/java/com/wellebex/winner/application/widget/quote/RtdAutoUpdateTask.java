/*
 * Applies an auto-push packet on the UI thread. Only when setAnsCodeInfo accepts the widget's
 * current code does it take the new price and redraw, while preClosePrice keeps the value from the
 * last combo reply.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class RtdAutoUpdateTask implements Runnable {
	final QuotePriceWidget widget;
	final QuoteRtdAutoPacket packet;

	RtdAutoUpdateTask(QuotePriceWidget widget,QuoteRtdAutoPacket packet){
		this.widget = widget;
		this.packet = packet;
	}
	@Override
	public void run() {
		if (packet.setAnsCodeInfo(widget.codeInfo)) {
			widget.newPrice = packet.getNewPrice();
			widget.updateRealTimeView(packet);
		}
	}
	
}
