/*
 * Applies one pushed quote packet to the tile at a given position in the content widget's index
 * row, then invalidates the row so it redraws. The position equals the code's index in the owner's
 * indexCodes.
 */
package com.wellebex.winner.application.widget.indexpage;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

final class IndexRtdUpdater implements Runnable {
	final IndexContentWidget owner;
	final QuoteRtdAutoPacket packet;
	final int index;

	IndexRtdUpdater(IndexContentWidget ownerRef, QuoteRtdAutoPacket packetRef,
			int indexRef) {
		owner = ownerRef;
		packet = packetRef;
		index = indexRef;
	}

	@Override
	public void run() {
		owner.indexMarketView.updateItem(packet, index);
		owner.indexMarketView.invalidate();
	}
}
