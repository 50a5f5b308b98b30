/*
 * Runnable that applies one auto-push packet to an IndexDetailsPanel for the code captured when
 * the task was built, and does nothing if the packet rejects that code.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

/**
 * 更新自动推送数据
 *
 */
class AutoUpdateTask implements Runnable {
	
	final IndexDetailsPanel panel;
	final QuoteRtdAutoPacket packet;
	final CodeInfo codeInfo;
	
	AutoUpdateTask(IndexDetailsPanel view, QuoteRtdAutoPacket quotePacket, CodeInfo info) {
		panel = view;
		packet = quotePacket;
		codeInfo = info;
	}
	
	@Override
	public void run() {
		if (packet.setAnsCodeInfo(codeInfo)) {
			// lastPrice must be set before refreshRealTime, which colours the fields by comparing
			// it with the previous close.
			panel.lastPrice  = packet.getNewPrice();
			panel.refreshRealTime(packet);
		}
	}

}
