/*
 * Runs on the UI thread to copy an auto-push packet's new price into DdxWidget.newPrice, only when
 * setAnsCodeInfo with the current code returns true.
 */
package com.wellebex.winner.application.widget.quote.dde;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class RtdPriceUpdater implements Runnable {
	final DdxWidget owner;
	final QuoteRtdAutoPacket packet;

	RtdPriceUpdater(DdxWidget dw, QuoteRtdAutoPacket qrap) {
		this.owner = dw;
		this.packet = qrap;
	}

	@Override
	public void run() {
		if (packet.setAnsCodeInfo(owner.codeInfo)) {
			owner.newPrice = packet.getNewPrice();
		}
	}
}
