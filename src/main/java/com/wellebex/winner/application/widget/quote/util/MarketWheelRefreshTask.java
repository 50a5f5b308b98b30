/*
 * Posted 250 ms after the market wheel is shown; it calls finishScrolling on the wheel view when
 * one exists.
 */
package com.wellebex.winner.application.widget.quote.util;

class MarketWheelRefreshTask implements Runnable {
	final MarketSelector owner;

	MarketWheelRefreshTask(MarketSelector owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.wheel.wheelView != null)
			owner.wheel.wheelView.finishScrolling();
	}
}
