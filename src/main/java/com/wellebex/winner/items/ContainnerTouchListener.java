/*
 * Tracks touch direction on the container's list and triggers a page change through the quote
 * handler when a drag reaches an end. ACTION_DOWN stores the start y. Each move and the final up
 * set scrollEnabled from whether the finger is above that start. Up or cancel clears enabled so
 * the next gesture can fire again. Returning false leaves every event to the list's own handling.
 */
package com.wellebex.winner.items;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ListView;

class ContainnerTouchListener implements OnTouchListener {

	final MyContainner containner;

	ContainnerTouchListener(MyContainner containner) {
		this.containner = containner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// lastPosition is the down y that every later direction test compares against.
			containner.lastPosition = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			containner.enabled = false;
			if (event.getY() < containner.lastPosition) {
				containner.scrollEnabled = true;
			} else {
				containner.scrollEnabled = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getY() < containner.lastPosition) {
				containner.scrollEnabled = true;
			} else {
				containner.scrollEnabled = false;
			}
			if (v instanceof ListView) {
				final ListView listView = ((ListView) v);
				int lastVisiblePosition = listView.getLastVisiblePosition();
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				int total = listView.getCount();
				// A selectedIndex of -1 means no reference is held yet. The top of the
				// second-to-last visible row is stored once as the reference height.
				if (containner.selectedIndex == -1
						&& listView.getChildAt(lastVisiblePosition
								- firstVisiblePosition - 1) != null) {
					containner.selectedIndex = listView.getChildAt(
							lastVisiblePosition - firstVisiblePosition - 1)
							.getTop();
				}
				// The first case fires when every item fits on screen, so any drag changes page.
				if (listView.getCount() <= (listView.getChildCount())
						&& containner.enabled == false) {
					containner.enabled = true;
					if (containner.quoteHandler != null) {
						containner.quoteHandler
								.changePage(containner.scrollEnabled ? false : true);
					}
				} else if (--total == (lastVisiblePosition)
						&& listView.getChildAt(lastVisiblePosition
								- firstVisiblePosition) != null
						&& listView.getChildAt(
								lastVisiblePosition - firstVisiblePosition)
								.getTop() < containner.selectedIndex
						&& containner.enabled == false) {
					// Reached when the last item is visible and its top has risen above the stored
					// reference. Example: reference 900 and last row top 880 fire here.
					containner.enabled = true;
					if (containner.quoteHandler != null) {
						containner.quoteHandler
								.changePage(containner.scrollEnabled ? false : true);
					}
				} else if (listView.getChildAt(0) != null
						&& listView.getChildAt(0).getTop() > 50
						&& containner.enabled == false) {
					// Reached when the first row's top sits more than 50 pixels below the list's
					// top, as when the list is pulled down past its start.
					containner.enabled = true;
					if (containner.quoteHandler != null) {
						containner.quoteHandler
								.changePage(containner.scrollEnabled ? false : true);
					}
				}
			}
			break;
		default:
			break;
		}
		return false;
	}

}
