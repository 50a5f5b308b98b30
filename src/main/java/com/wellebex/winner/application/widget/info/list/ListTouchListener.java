/*
 * Records the finger's direction for the owning list widget. On finger down it stores the start y
 * in downY and owner.touchY. Each move or release then sets owner.scrollUp when the finger is
 * above its start and clears owner.loading, which lets ListScrollListener detect an end of the
 * list again.
 */
package com.wellebex.winner.application.widget.info.list;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

	final InfoListWidget owner;

	private int downY;

	ListTouchListener(InfoListWidget owner) {
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			float y = event.getY();
			if (y < downY) {
				owner.scrollUp = true;
			} else {
				owner.scrollUp = false;
			}
			owner.loading = false;
			break;
		case MotionEvent.ACTION_DOWN:
			// A view-local y; once a drag starts, ListScrollListener overwrites it with an edge
			// child's screen y.
			owner.touchY = (int) event.getY();
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float touchY = event.getY();
			if (touchY < downY) {
				owner.scrollUp = true;
			} else {
				owner.scrollUp = false;
			}
			// The move case falls through into default, which only breaks.
			owner.loading = false;
		default:
			break;
		}
		// Returning false lets the ListView keep handling the touch, so scrolling still works.
		return false;
	}
}
