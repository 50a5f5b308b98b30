/*
 * Applies one received field-quote packet to the index tile row of the content widget that owns
 * the handler; the handler posts it to its own thread.
 */
package com.wellebex.winner.application.widget.indexpage;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

final class IndexFieldsUpdater implements Runnable {
	final IndexQuoteHandler owner;
	final QuoteFieldsPacket packet;

	IndexFieldsUpdater(IndexQuoteHandler ownerRef, QuoteFieldsPacket packetRef) {
		owner = ownerRef;
		packet = packetRef;
	}

	@Override
	public void run() {
		owner.owner.indexMarketView.setQuoteFields(packet);
	}
}
