/*
 * Reuses the owner's existing serial widget, giving it a new packet and the current rowsTrimmed
 * flag before showing it; unlike the create tasks, it builds nothing when no widget exists.
 */
package com.wellebex.winner.application.widget.info.detail;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;

class UpdateSerialWidgetTask implements Runnable {
	final InfoMainWidget owner;
	final InfoGetSerialNoPacket packet;

	UpdateSerialWidgetTask(InfoMainWidget owner, InfoGetSerialNoPacket packet) {
		this.owner = owner;
		this.packet = packet;
	}

	@Override
	public void run() {
		if (owner.serialWidget != null) {
			owner.serialWidget.setSerialPacket(packet);
			owner.serialWidget.setWentBack(owner.rowsTrimmed);
			owner.serialWidget.show2();
		}
	}
}
