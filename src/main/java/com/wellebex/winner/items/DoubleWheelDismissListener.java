/*
 * When the popup closes, unless a confirm set selectionChanged, the master and slave wheels are
 * put back at their saved masterIndex and slaveIndex through setItemInstant.
 */
package com.wellebex.winner.items;

import android.widget.PopupWindow;

class DoubleWheelDismissListener implements PopupWindow.OnDismissListener {
	final DoubleWheel wheel;

	DoubleWheelDismissListener(DoubleWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onDismiss() {
		if (!wheel.selectionChanged) {
			wheel.masterWheel.setItemInstant(wheel.masterIndex);
			wheel.slaveWheel.setItemInstant(wheel.slaveIndex);
		}
	}
}
