/*
 * A touch listener that asks FundListView to turn the page when a drag reaches the list's ends.
 * ACTION_DOWN stores the start y; MOVE and UP set firstPage to true when the finger has moved up.
 * hasPrevPage latches after a turn and this listener clears it only on ACTION_UP, so each drag
 * turns at most one page here. Returning false lets the list still scroll.
 */
package com.wellebex.winner.items;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

class FundListAutoLoadListener implements View.OnTouchListener {
	final FundListView list;
	int lastItemTop;

	FundListAutoLoadListener(FundListView view) {
		list = view;
		lastItemTop = -1;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			list.lastScrollY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			list.hasPrevPage = false;
			if (event.getY() < list.lastScrollY) {
				list.firstPage = true;
			} else {
				list.firstPage = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() < list.lastScrollY) {
				list.firstPage = true;
			} else {
				list.firstPage = false;
			}
			if (v instanceof ListView) {
				ListView lv = (ListView) v;
				int lastVis = lv.getLastVisiblePosition();
				int firstVis = lv.getFirstVisiblePosition();
				int count = lv.getCount();
				// lastItemTop is taken once, from the second-to-last visible child, and is never
				// reset here. Later moves are measured against that first position.
				if (lastItemTop == -1 && lv.getChildAt(lastVis - firstVis - 1) != null) {
					lastItemTop = (lv.getChildAt(lastVis - firstVis - 1)
							.getTop());
				}

				// 列表不满一屏、最后一项上移或首项下拉超过 50 像素时翻页
				if ((lv.getCount() <= lv.getChildCount() && !list.hasPrevPage)
						|| ((count = count - 1) == lastVis
								&& lv.getChildAt(lastVis - firstVis) != null
								&& lv.getChildAt(lastVis - firstVis).getTop() < lastItemTop && !list.hasPrevPage)
						|| (lv.getChildAt(0) != null
								&& lv.getChildAt(0).getTop() > 50 && !list.hasPrevPage)) {
					list.hasPrevPage = true;
					// turnPage gets true when the finger moved down or stayed level, and false
					// when it moved up.
					list.turnPage(list.firstPage == false);
				}
			}
			break;
		default:
			break;
		}

		return false;
	}

}
