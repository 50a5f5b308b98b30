/*
 * Fills the owner's content widget, creating it in the right layout on first use, with the packet
 * and the owner's title, date and position, then shows it. The page number is one-based, so
 * currentIndex 0 is displayed as page 1 of rowCount.
 */
package com.wellebex.winner.application.widget.info.detail;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;

class UpdateContentWidgetTask implements Runnable {
	final InfoMainWidget owner;
	final InfoSerialsNoContentPacket packet;

	UpdateContentWidgetTask(InfoMainWidget owner, InfoSerialsNoContentPacket packet) {
		this.owner = owner;
		this.packet = packet;
	}

	@Override
	public void run() {
		if (owner.contentWidget == null) {
			owner.contentWidget = new InfoContentWidget(owner.context, owner,
					owner.rightLayout);
		}
		owner.contentWidget.setContentPacket(packet);
		owner.contentWidget.setTitle(owner.title);
		owner.contentWidget.setDate(owner.sendDate);
		owner.contentWidget.setCurrentPage(owner.currentIndex + 1);
		owner.contentWidget.setTotalPages(owner.rowCount);
		owner.contentWidget.show2();
	}
}
