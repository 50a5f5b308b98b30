/*
 * Runnable that redraws a FuturesDetailView with a realtime packet, but only when setAnsCodeInfo
 * returns true for the panel's current codeInfo; otherwise it does nothing.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;

class RealtimeUpdateTask implements Runnable{
	final FuturesDetailView panel;
	final QuoteRealTimePacket packet;
	RealtimeUpdateTask(FuturesDetailView panel, QuoteRealTimePacket packet) {
	this.panel = panel;
	this.packet = packet;
	}
	@Override
	public void run() {
	if (packet.setAnsCodeInfo(panel.codeInfo)) {
	panel.updateRealTimeView(packet);
	}
	}


}
