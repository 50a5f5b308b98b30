/*
 * The cancel button of a DoubleWheel popup clears selectionChanged before dismissing, so the
 * dismiss listener restores both wheels. It then forwards the click to an optional cancel
 * listener.
 */
package com.wellebex.winner.items;

import android.view.View;

class DoubleWheelCancelListener implements View.OnClickListener {
	final DoubleWheel wheel;

	DoubleWheelCancelListener(DoubleWheel doubleWheel) {
		wheel = doubleWheel;
	}

	@Override
	public void onClick(View v) {
		wheel.selectionChanged = false;
		wheel.popupWindow.dismiss();
		if (wheel.cancelListener != null) {
			wheel.cancelListener.onClick(v);
		}
	}
}
