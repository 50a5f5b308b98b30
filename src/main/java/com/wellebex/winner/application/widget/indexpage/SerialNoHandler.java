/*
 * Handles network answers for MarqueeWidget. A serial-number list answer (function 20526) fills
 * the owner's parallel lists and posts the titles for display. A content answer (function 20524)
 * is passed to the owner to show in the popup. Each answer is used only when its event id equals
 * the id the owner stored for its latest request of that kind.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class SerialNoHandler extends NetworkEventHandler {
	final MarqueeWidget owner;

	SerialNoHandler(MarqueeWidget ownerRef) {
		this.owner = ownerRef;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		if ((msg.obj instanceof INetworkEvent)) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			switch (event.getFunctionId()) {
			case 20526: {
				if (owner.serialNoRequestId == event.getEventId()) {
					InfoGetSerialNoPacket serialNoPacket = new InfoGetSerialNoPacket(
							event.getMessageBody());
					// answers belonging to another service are ignored
					if ((!serialNoPacket.nextRow())
							|| (serialNoPacket.getServiceNo()
									.equals(owner.serviceNo))) {
						// The check above consumes the first row, so beforeFirst rewinds before
						// the loop; a packet with no rows also passes the check and adds nothing.
						serialNoPacket.beforeFirst();
						owner.totalRows = serialNoPacket.getRowCount();
						while (serialNoPacket.nextRow()) {
							owner.titles.add(serialNoPacket.getTitle());
							owner.sendDates.add(serialNoPacket.getSendDate());
							owner.serialNos.add(serialNoPacket.getSerialNo());
						}
						// The whole titles list is passed; onShow cleared it before the request.
						owner.showMarqueeItems(owner.titles);
					}
				}
			}
				break;
			case 20524: {
				// contentRequestId changes on each tap, so an answer to an earlier tap is dropped
				// and only the latest article is shown.
				if (owner.contentRequestId == event.getEventId()) {
					InfoSerialsNoContentPacket contentPacket = new InfoSerialsNoContentPacket(
							event.getMessageBody());
					owner.showContent(contentPacket);
				}
			}
				break;
			}
		}
	}
}
