package com.wellebex.winner.application.widget.quote.util;

class WheelRefreshTask2 implements Runnable {
	final WheelHolder owner;

	WheelRefreshTask2(final WheelHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The refresh is skipped while the wheel view has not been created.
		if (owner.wheel.wheelView != null)
			owner.wheel.wheelView.finishScrolling();
	}
}
