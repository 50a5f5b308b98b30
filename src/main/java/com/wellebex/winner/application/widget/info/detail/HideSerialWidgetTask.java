/*
 * Hides the owner's serial widget without its hide callback; that widget must already exist.
 */
package com.wellebex.winner.application.widget.info.detail;

class HideSerialWidgetTask implements Runnable {
	final InfoMainWidget owner;

	HideSerialWidgetTask(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.serialWidget.hideWithoutCallback();
	}
}
