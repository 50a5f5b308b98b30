package com.wellebex.winner.application.widget.quote.util;

/**
 * Posted after the futures wheel opens: settles both wheels, then shows the popup.
 */
class FuturesWheelRefreshTask implements Runnable {
	final FuturesSelector owner;

	FuturesWheelRefreshTask(FuturesSelector owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.futuresWheel.masterWheel.finishScrolling();
		owner.futuresWheel.slaveWheel.finishScrolling();
		owner.futuresWheel.setShown();
	}
}
