/*
 * Forwards every touch on the widget's "more" view to its gesture detector and returns true, so
 * the view keeps receiving the whole gesture.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

    final IndexStockListWidget owner;

    GestureTouchListener(IndexStockListWidget widget) {
        owner = widget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.gestureDetector.onTouchEvent(event);
        return true;
    }

}
