/*
 * Handles network replies for QuoteMingxiView. It keeps only successful events with function id
 * 1539 whose event id matches the view's latest request. It parses the body into a
 * QuoteLimitTickPacket and, if setAnsCodeInfo accepts the view's code, hands it to accumulateTicks
 * and sets hasData.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class MingxiHandler extends Handler {

	final QuoteMingxiView owner;

	MingxiHandler(QuoteMingxiView arg1) {
		super();
		owner = arg1;
	}

	@Override
	public void handleMessage(Message msg) {
		int returnCode;
		int functionId;
		INetworkEvent messageEvent = (INetworkEvent) msg.obj;
		returnCode = messageEvent.getReturnCode();
		QuoteLimitTickPacket limitTickPacket = null;
		if (returnCode == 0) {

			functionId = messageEvent.getFunctionId();

			switch (functionId) {
			case 1539:
				// requestMingxi overwrites requestEventId on every call, so replies to earlier
				// requests are dropped here.
				if (owner.requestEventId == messageEvent.getEventId())
				{
					limitTickPacket = new QuoteLimitTickPacket(
							messageEvent.getMessageBody());
					if (limitTickPacket != null
							&& limitTickPacket.getAnsDataObj() != null) {
						if (limitTickPacket.setAnsCodeInfo(owner.codeInfo)) {
							owner.accumulateTicks(limitTickPacket);
							owner.hasData = true;
						}
					}
				}
				break;
			}
		}
	}

}
