/*
 * The confirm button of a DoubleWheel popup sets selectionChanged before dismissing, so the
 * dismiss listener keeps the new wheel positions. It then forwards the click to an optional
 * confirm listener.
 */
package com.wellebex.winner.items;

import android.view.View;

class DoubleWheelConfirmListener implements View.OnClickListener {
	final DoubleWheel wheel;

	DoubleWheelConfirmListener(DoubleWheel doubleWheel) {
		wheel = doubleWheel;
	}

	@Override
	public void onClick(View v) {
		wheel.selectionChanged = true;
		wheel.popupWindow.dismiss();
		if (wheel.confirmListener != null) {
			wheel.confirmListener.onClick(v);
		}
	}
}
