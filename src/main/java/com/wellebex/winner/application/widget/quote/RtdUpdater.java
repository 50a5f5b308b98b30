/*
 * UI runnable posted by QuoteMingxiView.onPacket; it feeds one pushed real-time packet to the
 * detail adapter and redraws the list.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class RtdUpdater implements Runnable {

	final QuoteMingxiView owner;
	final QuoteRtdAutoPacket packet;

	RtdUpdater(QuoteMingxiView qmv, QuoteRtdAutoPacket arg1) {
		super();
		owner = qmv;
		packet = arg1;
	}

	@Override
	public void run() {
		owner.adapter.onRealtimeUpdate(packet);
		owner.adapter.notifyDataSetChanged();
	}

}
