/*
 * Tracks the finger on the stock list for the paging logic. On down it stores the touch y. On move
 * and release it sets scrollDown from whether the finger is above that y, and during moves it sets
 * atBottom when the list appears to be at an edge. It returns false so the list still scrolls
 * normally.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

class ListTouchListener implements View.OnTouchListener {

    final IndexStockListWidget owner;

    ListTouchListener(IndexStockListWidget widget) {
        owner = widget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.atBottom = false;
                // A finger above the start, such as y 300 against 500, means the content is
                // dragged up toward later rows.
                if (ev.getY() < owner.touchStartY) {
                    owner.scrollDown = true;
                } else {
                    owner.scrollDown = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                owner.touchStartY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() < owner.touchStartY) {
                    owner.scrollDown = true;
                } else {
                    owner.scrollDown = false;
                }
                if (v instanceof ListView) {
                    ListView lv = (ListView) v;
                    int last = lv.getLastVisiblePosition();
                    int cur = lv.getFirstVisiblePosition();
                    int listCount = lv.getCount();
                    // lastItemTop is captured once, from the child before the last visible one,
                    // and later positions of the last child are compared with it.
                    if (owner.lastItemTop == -1 &&
                            lv.getChildAt(last - cur - 1) != null) {
                        owner.lastItemTop = lv.getChildAt(last - cur - 1).getTop();
                    }
                    // atBottom becomes true when all rows fit on screen, when the final row has
                    // risen above that captured top, or when the first child's top is greater than
                    // -36 pixels.
                    if ((lv.getCount() <= lv.getChildCount()
                            && !owner.atBottom)
                            || (listCount - 1 == last
                                    && lv.getChildAt(last - cur) != null
                                    && lv.getChildAt(last - cur).getTop() < owner.lastItemTop
                                    && !owner.atBottom)
                            || (
                                    lv.getChildAt(0) != null
                                    && lv.getChildAt(0).getTop() > -36
                                    && !owner.atBottom)) {
                        owner.atBottom = true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

}
