/*
 * Detects when a drag on the list can move it no further and calls owner.onReachBottom or
 * owner.onReachTop. The scrollUp flag, set by ListTouchListener, decides which edge to watch. If
 * the finger moved up, the last visible child is watched; otherwise the first one is. Its screen y
 * is captured into owner.touchY when the drag starts and compared again at idle or fling.
 * owner.loading blocks further callbacks until the next touch move or release clears it.
 */
package com.wellebex.winner.application.widget.info.list;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final InfoListWidget owner;
	ListScrollListener(InfoListWidget owner) {
		this.owner = owner;
	}
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
	}

	// When dragging starts the edge item's screen position is recorded; if it is
	// unchanged once scrolling settles, the list end has been reached.
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view == null) {
			return;
		}
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// The MAX_VALUE seeds only matter if no child exists, and then touchY is left
			// untouched.
			int[] locationTouchScroll = { Integer.MAX_VALUE, Integer.MAX_VALUE };
			if (owner.scrollUp) {
				int count = view.getChildCount();
				// With no children, getChildAt(-1) returns null, which the check below handles.
				View lastView = view.getChildAt(count - 1);
				if (lastView != null) {
					lastView = view.getChildAt(count - 1);
					lastView.getLocationOnScreen(locationTouchScroll);
					owner.touchY = locationTouchScroll[1];
				}
			} else {
				View firstView = view.getChildAt(0);
				if (firstView != null) {
					firstView.getLocationOnScreen(locationTouchScroll);
					owner.touchY = locationTouchScroll[1];
				}
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// A zero-filled array, so when there are no children the compared y stays 0.
			int[] locationIdle = new int[2];
			if (owner.scrollUp) {
				int count = view.getChildCount();
				View lastView = view.getChildAt(count - 1);
				if (lastView != null) {
					lastView = view.getChildAt(count - 1);
					lastView.getLocationOnScreen(locationIdle);
				}
				// Example: the last child sits at screen y 900 when the drag starts and is still
				// at 900 when scrolling stops, so the list could not move and the bottom has been
				// reached.
				if (locationIdle[1] == owner.touchY && !owner.loading) {
					owner.loading=true;
					owner.onReachBottom();
				}
			} else {
				View firstView = view.getChildAt(0);
				if (firstView != null) {
					firstView.getLocationOnScreen(locationIdle);
				}
				if (locationIdle[1] == owner.touchY && !owner.loading) {
					owner.loading=true;
					owner.onReachTop();
				}
			}
			break;
		// The same test runs when a fling begins, so an edge that did not move during the drag
		// fires the callback without waiting for idle.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			int[] locationFling = new int[2];
			if (owner.scrollUp) {
				int count = view.getChildCount();
				View lastView = view.getChildAt(count - 1);
				if (lastView != null) {
					lastView = view.getChildAt(count - 1);
					lastView.getLocationOnScreen(locationFling);
				}
				if (locationFling[1] == owner.touchY && !owner.loading) {
					owner.loading=true;
					owner.onReachBottom();
				}
			} else {
				View firstView = view.getChildAt(0);
				if (firstView != null) {
					firstView.getLocationOnScreen(locationFling);
				}
				if (locationFling[1] == owner.touchY && !owner.loading) {
					owner.loading=true;
					owner.onReachTop();
				}
			}
			break;
		}
	}
}
