/*
 * Routes network replies for the info detail screen back to its owner. Each reply is matched first
 * by function id and then by event id against the request id the owner last stored, so replies to
 * superseded requests are dropped. The body bytes are parsed into that function's packet type and
 * passed on, directly for two functions and through a posted SerialsPacketTask for the third.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class InfoEventHandler extends com.wellebex.winner.tools.NetworkEventHandler {
	final InfoMainWidget owner;

	InfoEventHandler(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		Object o = msg.obj;

		// Messages whose obj is not a network event are ignored.
		if (o instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) o;
			byte[] bytes = event.getMessageBody();

			switch (event.getFunctionId()) {
			case 20018: {
				if (owner.serviceRequestId == event.getEventId()) {
					InfoServiceNoQuery packet = new InfoServiceNoQuery(bytes);
					owner.handleServiceQuery(packet);
				}
				break;
			}

			case 20524: {
				if (owner.serialRequestId == event.getEventId()) {
					InfoSerialsNoContentPacket serialsNoContentPacket = new InfoSerialsNoContentPacket(
							bytes);
					post(new SerialsPacketTask(this, serialsNoContentPacket));
				}
				break;
			}

			case 20526: {
				if (owner.contentRequestId == event.getEventId()) {
					InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket(
							bytes);
					InfoMainWidget.deliverSerialList(owner, packet);
				}
				break;
			}
			}
		}
	}
}
