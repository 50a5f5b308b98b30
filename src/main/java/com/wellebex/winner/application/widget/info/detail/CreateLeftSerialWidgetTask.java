/*
 * Builds a new serial widget in the owner's left layout, gives it the serial-number packet and the
 * owner's rowsTrimmed flag, then shows it, replacing whatever widget owner.serialWidget held
 * before.
 */
package com.wellebex.winner.application.widget.info.detail;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;

class CreateLeftSerialWidgetTask implements Runnable {
	final InfoMainWidget owner;
	final InfoGetSerialNoPacket packet;

	CreateLeftSerialWidgetTask(InfoMainWidget owner, InfoGetSerialNoPacket packet) {
		this.owner = owner;
		this.packet = packet;
	}

	@Override
	public void run() {
		owner.serialWidget = new InfoSerialsWidget(owner.context, owner,
				owner.leftLayout);
		owner.serialWidget.setSerialPacket(packet);
		owner.serialWidget.setWentBack(owner.rowsTrimmed);
		owner.serialWidget.show2();
	}
}
