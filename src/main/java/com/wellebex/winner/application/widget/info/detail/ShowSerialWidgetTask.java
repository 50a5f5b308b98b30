/*
 * Shows the owner's serial widget again when one exists, and otherwise does nothing.
 */
package com.wellebex.winner.application.widget.info.detail;

class ShowSerialWidgetTask implements Runnable {
	final InfoMainWidget owner;

	ShowSerialWidgetTask(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.serialWidget != null) {
			owner.serialWidget.show2();
		}

	}
}
