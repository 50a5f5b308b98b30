/*
 * Drives a WheelView's scroller. Each message advances it, scrolls the view by the change in y
 * since the last step, and posts the same message again until the scroller finishes.
 */
package com.wellebex.winner.items;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {
	final WheelView view;

	WheelScrollHandler(WheelView wheelView) {
		view = wheelView;
	}

	@Override
	public void handleMessage(Message msg) {

		view.scroller.computeScrollOffset();
		int currentY = view.scroller.getCurrY();
		// Example: scrollStart 125 and currY 140 give delta -15, and scrollStart becomes 140.
		int delta = view.scrollStart - currentY;
		view.scrollStart = currentY;
		if (delta != 0) {
			view.scrollBy(delta);
		}
		// Being within a pixel of the target counts as finished, which ends the re-posting loop.
		if (Math.abs(currentY - view.scroller.getFinalY()) < 1) {
			view.scroller.getFinalY();
			view.scroller.forceFinished(true);
		}
		if (!view.scroller.isFinished()) {
			view.scrollHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			view.finishScrolling();
		} else {
			view.stopScrolling();
		}
	}
}
