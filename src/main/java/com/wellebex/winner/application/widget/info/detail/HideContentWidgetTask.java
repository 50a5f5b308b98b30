/*
 * Hides the owner's content widget without triggering its hide callback, and does nothing while
 * none exists.
 */
package com.wellebex.winner.application.widget.info.detail;

class HideContentWidgetTask implements Runnable {
	final InfoMainWidget owner;

	HideContentWidgetTask(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.contentWidget != null) {
			owner.contentWidget.hideWithoutCallback();
		}
	}
}
