/*
 * Hides the owner's service widget without triggering its hide callback, and does nothing while
 * none exists.
 */
package com.wellebex.winner.application.widget.info.detail;

class HideServiceWidgetTask implements Runnable {
	final InfoMainWidget owner;

	HideServiceWidgetTask(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.serviceWidget != null) {
			owner.serviceWidget.hideWithoutCallback();
		}
	}
}
