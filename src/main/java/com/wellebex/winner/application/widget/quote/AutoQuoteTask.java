/*
 * Runnable that hands one auto-push packet to a FuturesDetailView, forwarding it only when the
 * packet accepts that view's current code.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/**
 * 自动推送任务
 *
 */
class AutoQuoteTask implements Runnable {

	final FuturesDetailView panel;
	final QuoteRtdAutoPacket packet;

	AutoQuoteTask(FuturesDetailView view, QuoteRtdAutoPacket quotePacket) {
		panel = view;
		packet = quotePacket;
	}

	@Override
	public void run() {
		if (packet.setAnsCodeInfo(panel.codeInfo)) {
			panel.postRtdAutoPacket(packet);
		}
	}
		
}
