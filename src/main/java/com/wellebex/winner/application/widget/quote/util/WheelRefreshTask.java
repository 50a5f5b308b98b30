/*
 * Runs 250 ms after showWheel opens the popup, and calls finishScrolling on the wheel view if that
 * view exists.
 */
package com.wellebex.winner.application.widget.quote.util;

class WheelRefreshTask implements Runnable {
	final SingleWheelMenu owner;

	WheelRefreshTask(SingleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.wheel.wheelView != null) {
			owner.wheel.wheelView.finishScrolling();
		}
	}
}
