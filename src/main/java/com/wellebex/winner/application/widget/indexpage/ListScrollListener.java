/*
 * Turns pages of the stock list when a drag ends against an edge. When a touch scroll starts, it
 * records the screen y of the edge item in the scroll direction, which is the last child going
 * down and the first child going up. When the list settles or flings, an unchanged y for that item
 * means the list could not move, so the next or previous page is requested.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final IndexStockListWidget owner;

    ListScrollListener(IndexStockListWidget widget) {
        owner = widget;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(view != null) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                    // startPoint stays {0, 0} when there is no child, so the page then turns only
                    // if touchStartY is 0.
                    int[] startPoint = new int[2];
                    if (owner.scrollDown) {
                        if (view.getChildAt(view.getChildCount() - 1) != null) {
                            view.getChildAt(view.getChildCount() - 1).getLocationOnScreen(startPoint);
                        }
                        // An equal y means the last child stopped where it was when the drag
                        // began, for example 1180 both times at the bottom.
                        if (startPoint[1] == owner.touchStartY) {
                            owner.nextPage();
                        }
                    } else {
                        if (view.getChildAt(0) != null) {
                            view.getChildAt(0).getLocationOnScreen(startPoint);
                        }
                        if (startPoint[1] == owner.touchStartY) {
                            owner.prevPage();
                        }
                    }
                    break;
                }
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                    // remember where the edge item starts so a later stop at the same place turns the page
                    int[] endPoint = {Integer.MAX_VALUE, Integer.MAX_VALUE};
                    if (owner.scrollDown) {
                        if (view.getChildAt(view.getChildCount() - 1) != null) {
                            view.getChildAt(view.getChildCount() - 1).getLocationOnScreen(endPoint);
                            // touchStartY is replaced only when the edge child exists, so an empty
                            // list keeps the value set by ListTouchListener.
                            owner.touchStartY = endPoint[1];
                        }
                    } else {
                        if (view.getChildAt(0) != null) {
                            view.getChildAt(0).getLocationOnScreen(endPoint);
                            owner.touchStartY = endPoint[1];
                        }
                    }
                    break;
                }
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    // A fling is checked the same way as a stop, so a fling at the edge turns the
                    // page at once.
                    int[] location = {0, 0};
                    if (owner.scrollDown) {
                        if (view.getChildAt(view.getChildCount() - 1) != null) {
                            view.getChildAt(view.getChildCount() - 1).getLocationOnScreen(location);
                        }
                        if (location[1] == owner.touchStartY) {
                            owner.nextPage();
                        }
                    } else {
                        if (view.getChildAt(0) != null) {
                            view.getChildAt(0).getLocationOnScreen(location);
                        }
                        if (location[1] == owner.touchStartY) {
                            owner.prevPage();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Position changes are not used, and paging relies only on the state changes above.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

}
