/*
 * Runnable that StockDetailWidget.postRealtimeUpdate hands to runOnUiThread2. It passes the held
 * packet straight to showRealtime with no code check of its own, because the handler posts only
 * packets that matched.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;

class DetailRealtimeUpdate implements Runnable{
	final StockDetailWidget widget;
	final QuoteRealTimePacket packet;
	 DetailRealtimeUpdate(StockDetailWidget widget, QuoteRealTimePacket packet) {
		this.widget = widget;
		this.packet = packet;
	}

	/*
	 * (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		widget.showRealtime(packet);
	}
}
