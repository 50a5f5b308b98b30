/*
 * Runs on the handler that posted it and passes the parsed serials content packet to
 * InfoMainWidget.deliverContent for that handler's owner.
 */
package com.wellebex.winner.application.widget.info.detail;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;

class SerialsPacketTask implements Runnable {
	final InfoEventHandler handler;
	final InfoSerialsNoContentPacket packet;

	SerialsPacketTask(InfoEventHandler handler,
			InfoSerialsNoContentPacket packet) {
		this.handler = handler;
		this.packet = packet;
	}

	@Override
	public void run() {
		InfoMainWidget.deliverContent(handler.owner, packet);
	}
}
