/*
 * Receives network answers for IndexContentWidget. For function id 1039 it decodes a field-quote
 * packet and, if the packet carries answer data, posts IndexFieldsUpdater to this handler's thread
 * to update the tile row. Other function ids are ignored.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

final class IndexQuoteHandler extends NetworkEventHandler {
	final IndexContentWidget owner;

	IndexQuoteHandler(IndexContentWidget ownerRef) {
		owner = ownerRef;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		switch (event.getFunctionId()) {
		// No event-id check is made, so any 1039 answer delivered to this handler is applied.
		case 1039: {
			QuoteFieldsPacket packet = new QuoteFieldsPacket(
					event.getMessageBody());
			if ((packet != null) && (packet.getAnsDataObj() != null)) {
				post(new IndexFieldsUpdater(this, packet));
			}
		}
			break;
		}
	}
}
