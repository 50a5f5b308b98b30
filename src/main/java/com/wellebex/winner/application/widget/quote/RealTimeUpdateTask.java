/*
 * Carries a combo reply's real-time packet onto the UI thread and redraws the price views through
 * updateRealTimeView.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;

class RealTimeUpdateTask implements Runnable {

	final QuotePriceWidget widget;
	final QuoteRealTimePacket packet;
	RealTimeUpdateTask(QuotePriceWidget widget,QuoteRealTimePacket packet){
		this.widget = widget;
		this.packet = packet;
	}
	@Override
	public void run() {
		widget.updateRealTimeView(packet);
	}
	
}
