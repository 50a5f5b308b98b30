/*
 * A touch listener that loads an adjacent page when all of the list's items fit on screen. DOWN
 * stores the start y, and MOVE and UP set firstPage to true when the finger moved up. loadingFlag
 * is set when a load starts and cleared on UP, so each drag makes at most one loadAdjacentPage
 * call. Returning false keeps normal list handling.
 */
package com.wellebex.winner.items;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

class FundListTouchListener implements View.OnTouchListener {
	final FundListView list;

	FundListTouchListener(FundListView view) {
		list = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			list.lastScrollY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			list.loadingFlag = false;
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
				if (lv.getCount() <= lv.getChildCount() && !list.loadingFlag) {
					list.loadingFlag = true;
					list.loadAdjacentPage(lv.getFirstVisiblePosition(),
							false, lv);
				}

			}

			break;
		default:
			break;
		}

		return false;
	}

}
