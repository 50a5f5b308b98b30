/*
 * Runnable that applies a pushed packet to a StockDetailWidget. If setAnsCodeInfo accepts the
 * widget's current codeInfo, it stores the packet's new price and redraws the realtime fields
 * through showRealtime.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class DetailAutoUpdate implements Runnable{
	final StockDetailWidget widget;
	final QuoteRtdAutoPacket packet;
	 DetailAutoUpdate(StockDetailWidget widget, QuoteRtdAutoPacket packet) {
		this.widget = widget;
		this.packet = packet;
	}

	/*
	 * (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (packet.setAnsCodeInfo(widget.codeInfo)) {
			widget.newPrice = packet.getNewPrice();
			widget.showRealtime(packet);
		}
	}
}
