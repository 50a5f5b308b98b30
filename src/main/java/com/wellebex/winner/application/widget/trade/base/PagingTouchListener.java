/*
 * Loads the next page of an already fetched trade query into the owner's table when a drag ends
 * with the scroll view at its bottom. It then toasts how many rows are shown out of the total. It
 * always returns false, so the scroll view still handles the touch itself.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.wellebex.winner.tools.CommonUtils;

class PagingTouchListener implements View.OnTouchListener {
    final TradeTableBase owner;

    PagingTouchListener(TradeTableBase tradeTableBase) {
        this.owner = tradeTableBase;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Requiring a move first means plain taps are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                this.owner.scrollMoves++;
                break;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && this.owner.scrollMoves > 0) {
            this.owner.scrollMoves = 0;
            int scrollY = v.getScrollY();
            int height = v.getHeight();
            int scrollViewMeasuredHeight = ((ScrollView) v).getChildAt(0).getMeasuredHeight();
            // The bottom is reached when the child's measured height is no more than the visible
            // height plus the scroll offset.
            if (scrollViewMeasuredHeight <= height + scrollY && this.owner.tradeQuery != null) {
                // Example: 75 rows, pageStart 30, pageSize 30; 60 < 75, so pageStart becomes 60,
                // pageSize shrinks to 15, and buildRows appends rows 60 to 74; the toast then
                // reads 1-75 of 75.
                if (this.owner.pageStart + this.owner.pageSize > this.owner.tradeQuery.getRowCount()) {
                    this.owner.pageSize = this.owner.tradeQuery.getRowCount() - this.owner.pageStart;
                }
                if (this.owner.pageStart + this.owner.pageSize < this.owner.tradeQuery.getRowCount()) {
                    this.owner.pageStart += this.owner.pageSize;
                    if (this.owner.tradeQuery.getRowCount() - this.owner.pageStart < this.owner.pageSize) {
                        this.owner.pageSize = this.owner.tradeQuery.getRowCount() - this.owner.pageStart;
                    }
                    this.owner.buildRows();
                }
                if (this.owner.tradeQuery.getRowCount() > 0) {
                    CommonUtils.showToast(this.owner.context, "当前显示1-" + (this.owner.pageStart + this.owner.pageSize) + "条,总共" + this.owner.tradeQuery.getRowCount() + "条");
                }
            }
        }
        return false;
    }
}
