/*
 * Runs 250 ms after showDoubleWheel shows the popup hidden. It calls finishScrolling on each wheel
 * that exists, then makes the popup visible.
 */
package com.wellebex.winner.application.widget.quote.util;

class DoubleWheelRefreshTask implements Runnable {
	final DoubleWheelMenu owner;

	DoubleWheelRefreshTask(DoubleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.doubleWheel.masterWheel != null) {
			owner.doubleWheel.masterWheel.finishScrolling();
		}
		if(owner.doubleWheel.slaveWheel != null) {
			owner.doubleWheel.slaveWheel.finishScrolling();
		}
		owner.doubleWheel.setShown();
	}
}
