/*
 * Shows the owner's popup widget, which must already be set when this runs.
 */
package com.wellebex.winner.application.widget.info.detail;

class ShowPopupWidgetTask implements Runnable {
	final InfoMainWidget owner;

	ShowPopupWidgetTask(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.popupWidget.show2();
	}
}
