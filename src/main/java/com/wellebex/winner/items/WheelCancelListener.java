/*
 * The cancel button of a SingleWheel popup clears enabled before dismissing, so the dismiss
 * listener restores the saved index. It then calls any cancel listener.
 */
package com.wellebex.winner.items;

import android.view.View;

class WheelCancelListener implements View.OnClickListener {
	final SingleWheel wheel;

	WheelCancelListener(SingleWheel wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onClick(View v) {
		wheel.enabled = false;
		wheel.popupWindow.dismiss();
		if (wheel.cancelListener != null) {
			wheel.cancelListener.onClick(v);
		}
	}
}
