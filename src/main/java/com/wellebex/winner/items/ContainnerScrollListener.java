/*
 * Watches the list's scroll states to detect a drag that made no progress at an end of the list,
 * and then asks the quote handler to change page. During touch scroll it records the screen y of
 * the edge row in lastLocationY: the last child when scrollEnabled is set, otherwise the first
 * child. On idle or fling it reads the same row again. If the row has not moved and enabled is
 * false, it sets enabled and, when the last or first item really is visible, calls changePage. The
 * scrollEnabled and enabled flags are shared with the touch listener, which sets them on touch up.
 */
package com.wellebex.winner.items;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ContainnerScrollListener implements OnScrollListener {

	final MyContainner containner;
	/**
	 * lastLocationY carries the edge row's screen y from the touch-scroll state to the next idle
	 * or fling state.
	 */
	int lastLocationY, childCount;
	int[] location;

	ContainnerScrollListener(MyContainner containner) {
		this.containner = containner;
		lastLocationY = 0;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 滚动停止
			childCount = view.getChildCount();
			location = new int[2];
			// The touch listener sets scrollEnabled when the finger ends above where it went down,
			// so the bottom row is watched for upward drags and the top row for downward ones.
			if (containner.scrollEnabled) {
				// With no child at that index, the switch breaks without comparing positions.
				if (view.getChildAt(childCount - 1) != null)
					view.getChildAt(childCount - 1).getLocationOnScreen(
							location);
				else
					break;
			} else {
				if (view.getChildAt(0) != null)
					view.getChildAt(0).getLocationOnScreen(location);
				else
					break;
			}
			// An equal y means the list did not move. Requiring enabled to be false means a page
			// change fires at most once until the next touch up clears it.
			if (location[1] == lastLocationY && containner.enabled == false) {
				containner.enabled = true;
				if (containner.quoteHandler != null
						&& (containner.scrollEnabled ? view.getCount() - 1 == view
								.getLastVisiblePosition() : view
								.getFirstVisiblePosition() == 0)) {
					// Calls changePage(false) after an upward drag at the bottom and
					// changePage(true) after a downward drag at the top.
					containner.quoteHandler
							.changePage(containner.scrollEnabled ? false : true);
				}
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 正在滚动
			childCount = view.getChildCount();
			location = new int[2];
			if (containner.scrollEnabled) {
				if (view.getChildAt(childCount - 1) != null)
					view.getChildAt(childCount - 1).getLocationOnScreen(
							location);
				else
					break;
			} else {
				if (view.getChildAt(0) != null)
					view.getChildAt(0).getLocationOnScreen(location);
				else
					break;
			}
			lastLocationY = location[1];
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			// 惯性滚动
			childCount = view.getChildCount();
			location = new int[2];
			if (containner.scrollEnabled) {
				if (view.getChildAt(childCount - 1) != null)
					view.getChildAt(childCount - 1).getLocationOnScreen(
							location);
				else
					break;
			} else {
				if (view.getChildAt(0) != null)
					view.getChildAt(0).getLocationOnScreen(location);
				else
					break;
			}
			// Fling repeats the idle check, so a fling that stops at an edge without moving the
			// row also changes page.
			if (location[1] == lastLocationY && containner.enabled == false) {
				containner.enabled = true;
				if (containner.quoteHandler != null
						&& (containner.scrollEnabled ? view.getCount() - 1 == view
								.getLastVisiblePosition() : view
								.getFirstVisiblePosition() == 0)) {
					containner.quoteHandler
							.changePage(containner.scrollEnabled ? false : true);
				}
			}
		}

	}

}
