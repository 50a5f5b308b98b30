/*
 * Receives network replies for an AHList; for function id 5005 it parses the message body into a
 * QuoteSimpleAHPacket and passes it to the list's updateData.
 */
package com.wellebex.winner.items;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class AHListMessageHandler extends NetworkEventHandler {
	final AHList list;

	AHListMessageHandler(AHList ahList) {
		list = ahList;
	}

	@Override
	public void onSuccess(Message message) {
		INetworkEvent ev = (INetworkEvent) message.obj;
		switch (ev.getFunctionId()) {
		case 5005:
			// A reply whose event id differs from the list's current rowOffset is dropped, so an
			// answer to an older page request cannot overwrite newer data.
			if (list.rowOffset == ev.getEventId()) {
				byte[] data = ev.getMessageBody();
				QuoteSimpleAHPacket p = new QuoteSimpleAHPacket(data);
				list.updateData(p);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinished() {
	}
}
