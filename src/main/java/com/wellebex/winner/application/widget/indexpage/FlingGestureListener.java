/*
 * Gesture callbacks for the stock list widget's "more" area, where a mainly vertical fling hides
 * or shows the daily content panel.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final IndexStockListWidget owner;

    FlingGestureListener(IndexStockListWidget widget) {
        owner = widget;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Vertical wins ties, so velocityX 10 with velocityY 50 counts as vertical. Only speeds
        // beyond 30 act: downward hides the panel and upward shows it.
        boolean flag = Math.abs(velocityX) > Math.abs(velocityY) ? false : true;
        if (flag) {
            if (velocityY > 30) {
                owner.hideDailyContent();
            } else if (velocityY < -30) {
                owner.showDailyContent();
            }
        }
        return flag;
    }
    
    @Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
    		float distanceY) {
    	return true;
    }
}
