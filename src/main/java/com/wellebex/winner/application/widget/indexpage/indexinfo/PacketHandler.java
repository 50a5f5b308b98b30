/*
 * Receives network replies for the list widget and routes them by function id: 20526 becomes a
 * serial-number packet for handleSerialNos, and 20524 becomes a content packet for handleContent.
 * A reply is handled only when its event id matches the owner's latest request of that kind, so
 * replies to replaced page or content requests are dropped.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class PacketHandler extends NetworkEventHandler {
	final IndexInfoListWidget owner;

	PacketHandler(IndexInfoListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		// Messages whose obj is not an INetworkEvent are ignored, as are function ids other than
		// these two.
		if (msg.obj instanceof INetworkEvent) {
			INetworkEvent egnineEvent = (INetworkEvent) msg.obj;
			byte[] body = egnineEvent.getMessageBody();
			switch (egnineEvent.getFunctionId()) {
				// 资讯序号列表
				case 20526:
					if (owner.serialNoEventId == egnineEvent.getEventId()) {
						InfoGetSerialNoPacket serialsNoPacket = new InfoGetSerialNoPacket(body);
						owner.handleSerialNos(serialsNoPacket);
					}
					break;
				// 资讯内容
				case 20524:
					if (owner.contentEventId == egnineEvent.getEventId()) {
						InfoSerialsNoContentPacket content = new InfoSerialsNoContentPacket(body);
						owner.handleContent(content);
					}
					break;
			}

		}
	}

}
