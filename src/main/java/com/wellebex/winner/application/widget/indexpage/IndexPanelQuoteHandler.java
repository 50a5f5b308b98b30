/*
 * Receives network answers for IndexPanelWidget. For function id 1039 it decodes a field-quote
 * packet and posts a PacketUpdateTask for it; packets without answer data and answers with other
 * function ids are ignored.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class IndexPanelQuoteHandler extends NetworkEventHandler {
	final IndexPanelWidget owner;

	IndexPanelQuoteHandler(IndexPanelWidget ownerRef) {
		owner = ownerRef;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		switch (event.getFunctionId()) {
		// No event-id check is made here, so any 1039 answer delivered to this handler is applied.
		case 1039: {
			QuoteFieldsPacket packet = new QuoteFieldsPacket(
					event.getMessageBody());
			if ((packet != null) && (packet.getAnsDataObj() != null)) {
				post(new PacketUpdateTask(this, packet));
			}
		}
			break;
		}
	}
}
