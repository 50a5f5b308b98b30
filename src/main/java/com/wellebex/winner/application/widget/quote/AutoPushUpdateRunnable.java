package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/**
 * Applies a pushed quote to the bid/ask ladder on the UI thread; updateQuote drops it when the
 * shown code has changed since.
 */
class AutoPushUpdateRunnable implements Runnable {
	final QuoteBuySellWidget widget;
	final QuoteRtdAutoPacket packet;

	AutoPushUpdateRunnable(QuoteBuySellWidget widget, QuoteRtdAutoPacket packet) {
		this.widget = widget;
		this.packet = packet;
	}

	@Override
	public void run() {
		widget.updateQuote(packet);
	}
}
