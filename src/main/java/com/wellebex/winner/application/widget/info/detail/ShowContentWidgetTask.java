/*
 * Shows the owner's content widget if one has been created, and otherwise does nothing.
 */
package com.wellebex.winner.application.widget.info.detail;

class ShowContentWidgetTask implements Runnable {
	final InfoMainWidget owner;

	ShowContentWidgetTask(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.contentWidget != null) {
			owner.contentWidget.show2();
		}
	}
}
