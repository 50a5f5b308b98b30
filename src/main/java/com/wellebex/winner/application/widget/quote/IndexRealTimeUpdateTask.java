/*
 * Runnable that refreshes an IndexDetailsPanel from one real-time packet, but only when the packet
 * accepts the panel's code at run time.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;

class IndexRealTimeUpdateTask implements Runnable {

	final IndexDetailsPanel panel;
	final QuoteRealTimePacket packet;
	
	IndexRealTimeUpdateTask(IndexDetailsPanel view, QuoteRealTimePacket quotePacket) {
		panel = view;
		packet = quotePacket;
	}
	
	@Override
	public void run() {
		if (packet.setAnsCodeInfo(panel.codeInfo)) {
			panel.refreshRealTime(packet);
		}
	}
	
}
