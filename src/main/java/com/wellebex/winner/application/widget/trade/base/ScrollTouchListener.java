/*
 * Consumes the touch, by returning true, whenever mainLayout's top padding exceeds -topPullHeight
 * or its bottom padding exceeds -bottomPullHeight; otherwise the event is passed on.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	final HScrollTable table;

	ScrollTouchListener(HScrollTable table) {
		this.table = table;
	}
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		return this.table.mainLayout.getPaddingTop() > -this.table.topPullHeight || this.table.mainLayout.getPaddingBottom() > -this.table.bottomPullHeight;
	}
}
