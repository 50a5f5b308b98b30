/*
 * Touch gestures that move or clear the trend chart's focus point; each change writes TrendView's
 * fields directly and then calls postRedraw.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TrendGestureListener implements GestureDetector.OnGestureListener {
	final TrendView trendView;

	TrendGestureListener(TrendView trendView) {
		this.trendView = trendView;
	}

	/**
	 * Returning true from onDown keeps GestureDetector delivering the rest of the gesture to this
	 * listener.
	 */
	public boolean onDown(MotionEvent e) {
		return true;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();

		// The first tap places focus at the tapped x and returns false. Once focus is set, a tap
		// near it clears focus and the hit box, and any other tap moves focus.
		if (!this.trendView.hasFocusPosition()) {
			trendView.focusPosition = this.trendView.pointIndexAt(x);
			this.trendView.postRedraw();
		} else if (this.trendView.hasFocusPosition()) {
			if (this.trendView.isNearFocus(x, y)) {
				this.trendView.focusPosition = 0;
				this.trendView.hitLeft = 0;
				this.trendView.hitTop = 0;
				this.trendView.hitWidth = 0;
				this.trendView.hitHeight = 0;
				this.trendView.postRedraw();
				return true;
			}
			int idx = this.trendView.pointIndexAt(x);
			this.trendView.focusPosition = idx;
			this.trendView.postRedraw();
			return true;
		}
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float x = e2.getX();

		if ((x >= trendView.chartLeft)
				&& (x <= (trendView.chartLeft + trendView.plotWidth))) {
			// Maps x linearly onto minutes: with chartLeft 10, plotWidth 240 and totalMinutes 240,
			// x of 130 gives (130 - 10) * 240 / 240 = 120. An x outside the plot keeps the old
			// focus.
			trendView.focusPosition = (int) ((x - trendView.chartLeft)
					* trendView.totalMinutes / trendView.plotWidth);
		}

		// Clamps focus to the number of points loaded, so with 50 points an index of 120 becomes
		// 50.
		if (trendView.focusPosition > trendView.pointCount)
			trendView.focusPosition = trendView.pointCount;

		trendView.postRedraw();
		return true;
	}

	public void onShowPress(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();

		if (!trendView.hitTest(x, y)) {
			if ((x >= trendView.chartLeft)
					&& (x <= (trendView.chartLeft + trendView.plotWidth))) {
				trendView.focusPosition = (int) ((x - trendView.chartLeft)
						* trendView.totalMinutes / trendView.plotWidth);
			}

			if (trendView.focusPosition > trendView.pointCount)
				trendView.focusPosition = trendView.pointCount;

			trendView.postRedraw();
		}
	}
}
