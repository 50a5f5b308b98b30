/*
 * The confirm button of a SingleWheel popup sets enabled before dismissing, so the dismiss
 * listener keeps the new position. It then calls any confirm listener.
 */
package com.wellebex.winner.items;

import android.view.View;

class WheelConfirmListener implements View.OnClickListener {
	final SingleWheel wheel;

	WheelConfirmListener(SingleWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onClick(View v) {
		wheel.enabled = true;
		wheel.popupWindow.dismiss();
		if (wheel.confirmListener != null) {
			wheel.confirmListener.onClick(v);
		}
	}
}
