package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;

/**
 * Applies a realtime quote reply to the bid/ask ladder on the UI thread.
 */
class QuoteUpdateRunnable implements Runnable {
	final QuoteBuySellWidget widget;
	final QuoteRealTimePacket packet;

	QuoteUpdateRunnable(QuoteBuySellWidget widget, QuoteRealTimePacket packet) {
		this.widget = widget;
		this.packet = packet;
	}

	@Override
	public void run() {
		widget.updateQuote(packet);
	}
}
