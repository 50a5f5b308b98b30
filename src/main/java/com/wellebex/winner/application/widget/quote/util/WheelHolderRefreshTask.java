/*
 * Posted task that calls finishScrolling on the WheelHolder's wheel view if that view exists.
 */
package com.wellebex.winner.application.widget.quote.util;

class WheelHolderRefreshTask implements Runnable {
	final WheelHolder owner;

	WheelHolderRefreshTask(final WheelHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.wheel.wheelView != null)
			owner.wheel.wheelView.finishScrolling();
	}
}
