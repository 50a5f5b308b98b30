/*
 * Turns scroll gestures on a list into scroll positions of its layouts, reading and writing state
 * held on the shared list object. Each scroll callback first halts any fling still running on the
 * list's scroller and jumps the layout it was moving to the fling's end. It then moves either one
 * horizontal region together with its matching title row, or the shared vertical content,
 * depending on which axis has the larger delta. The other gesture callbacks do nothing and report
 * the event as unhandled.
 */
package com.wellebex.winner.items;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ListGestureListener implements GestureDetector.OnGestureListener
{
    /**
     * The list whose scroller, scroll target and layouts this listener reads and changes;
     * scrollTarget is stored on the list, so it persists between gestures.
     */
    final AHList list;

    ListGestureListener(AHList list)
    {
        this.list = list;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        boolean result = false;
        // A new drag interrupts a running fling. Aborting it and jumping to its final coordinate
        // makes the drag start from where the fling would have landed, not from a point
        // mid-animation.
        if (!list.scroller.isFinished())
        { // if scrolling
            list.scroller.abortAnimation();
            // The list's horizontalScroll flag tells which axis the interrupted fling was moving.
            // Horizontal flings also move the paired title layout, so the headers stay aligned
            // with the content.
            if (list.horizontalScroll)
            {
                list.scrollTarget.scrollTo(list.scroller.getFinalX(),
                        list.scrollTarget.getScrollY());
                if (list.scrollTarget == list.aContent)
                {
                    list.aTitleLayout.scrollTo(list.scroller.getFinalX(),
                            list.scrollTarget.getScrollY());
                }
                else
                {
                    list.hTitleLayout.scrollTo(list.scroller.getFinalX(),
                            list.scrollTarget.getScrollY());
                }
            }
            else
            {
                // A vertical fling only applies its final Y and keeps the content's current X.
                list.contentLayout.scrollTo(list.contentLayout.getScrollX(), list.scroller.getFinalY());
            }
        }

        // The axis is chosen from this callback's deltas alone. Equal magnitudes fall into the
        // vertical branch.
        if (Math.abs(distanceX) > Math.abs(distanceY))
        {
            // The target comes from the gesture's first event e1, so a drag that wanders still
            // moves the region it began in. A null target leaves result false.
            list.scrollTarget = list.findTouchedLayout(e1);
            if (list.scrollTarget != null)
            {
                // GestureDetector reports distance as previous position minus current, so dragging
                // left gives a positive value and increases scrollX.
                int targetX = (int) (list.scrollTarget.getScrollX() + distanceX);
                // The upper bound is maxScrollX minus the title width; e.g. 1200 - 400 gives at
                // most 800. The floor of 0 is applied afterwards, so a negative bound ends up as
                // 0.
                if (targetX > list.maxScrollX - list.aTitleLayout.getWidth())
                {
                    targetX = list.maxScrollX - list.aTitleLayout.getWidth();
                }
                if (targetX < 0)
                {
                    targetX = 0;
                }
                list.scrollTarget.scrollTo(targetX, 0);
                // aContent pairs with aTitleLayout; every other target pairs with hTitleLayout.
                if (list.scrollTarget == list.aContent)
                {
                    list.aTitleLayout.scrollTo(targetX, 0);
                }
                else
                {
                    list.hTitleLayout.scrollTo(targetX, 0);
                }

                result = true;
            }
        }
        else
        {

            int targetY = (int) (list.contentLayout.getScrollY() + distanceY);

            // The bottom limit allows half a cell past the end. E.g. a group height of 2000, a
            // viewport of 800 and a cell height of 60 give a maximum targetY of 1230.
            if (targetY > list.measureGroupHeight(list.fixedContent1)
                    - list.contentLayout.getHeight()
                    + list.cellLayoutParams.height / 2)
            {
                targetY = list.measureGroupHeight(list.fixedContent1)
                        - list.contentLayout.getHeight() + list.cellLayoutParams.height / 2;
            }
            if (targetY < 0)
            {
                targetY = 0;
            }
            // X is forced to 0 whenever the content scrolls vertically.
            list.contentLayout.scrollTo(0, targetY);

            result = true;
        }

        return result;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }
}
