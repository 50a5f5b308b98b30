/*
 * Runnable posted to the UI thread by QuoteMingxiView.accumulateTicks; it loads one tick packet
 * into the adapter, reattaches the adapter, scrolls to the top and refreshes.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;

class LimitTickUpdater implements Runnable {

	final QuoteMingxiView owner;
	final QuoteLimitTickPacket packet;

	LimitTickUpdater(QuoteMingxiView qmv, QuoteLimitTickPacket arg2) {
		super();
		owner = qmv;
		packet = arg2;
	}

	@Override
	public void run() {
		owner.adapter.setTickData(packet);
		owner.listView.setAdapter(owner.adapter);
		owner.listView.setSelection(0);
		owner.adapter.notifyDataSetChanged();
	}

}
