/*
 * When the popup closes without a confirm, the wheel view is put back at selectedIndex.
 */
package com.wellebex.winner.items;

import android.widget.PopupWindow;

class WheelDismissListener implements PopupWindow.OnDismissListener {
	final SingleWheel wheel;

	WheelDismissListener(SingleWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onDismiss() {
		if (!wheel.enabled) {
			wheel.wheelView.setItemInstant(wheel.selectedIndex);
		}
	}
}
