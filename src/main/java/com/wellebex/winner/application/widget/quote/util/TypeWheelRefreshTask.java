/*
 * Posted 250 ms after the type wheel is shown; it calls finishScrolling on the wheel view when one
 * exists.
 */
package com.wellebex.winner.application.widget.quote.util;

class TypeWheelRefreshTask implements Runnable {
	final TypeSelector owner;

	TypeWheelRefreshTask(TypeSelector owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.wheel.wheelView != null)
			owner.wheel.wheelView.finishScrolling();
	}
}
