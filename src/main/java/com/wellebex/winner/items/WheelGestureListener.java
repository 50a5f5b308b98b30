package com.wellebex.winner.items;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView view;

	WheelGestureListener(WheelView wheelView) {
		view = wheelView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Stop a running scroll when the user touches the wheel
		if (view.scrolling) {
			view.scroller.forceFinished(true);
			view.removeScrollMessages();
			// The down event is consumed only when it stops a running scroll.
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Start scrolling and move by the vertical distance
		view.startScrolling();
		// distanceY is previous minus current position, so it is negated to move the wheel with
		// the finger.
		view.scrollBy((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Absolute pixel position: item 3 with height 40 and scrolling offset 5 gives 125.
		view.scrollStart = view.currentItem * view.getItemHeight() + view.scrollingOffset;
		// A cyclic wheel gets a range of ±Integer.MAX_VALUE. Otherwise the range is 0 to count ×
		// height.
		int maxY = (view.cyclic) ? 0x7FFFFFFF : view.adapter.getCount()
				* view.getItemHeight();
		int minY = (view.cyclic) ? -maxY : 0;
		// Velocity is negated and halved before the fling starts.
		view.scroller.fling(0, view.scrollStart, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		// Start scrolling
		view.sendScrollMessage(0);
		return true;
	}
}
