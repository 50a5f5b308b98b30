/*
 * Handles message 34 for a pull-to-refresh table and ignores it once the owner is released. It
 * clears the pull tracking coordinates. By pullState it then shows the top or bottom refreshing
 * indicator, notifies the scroll listener and passes 3000 to scheduleHide.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final HScrollTable owner;

    ScrollHandler(HScrollTable hScrollTable) {
        this.owner = hScrollTable;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 34:
                if (!this.owner.released) {
                    this.owner.pullStartY = -1.0f;
                    this.owner.lastTouchY = -1.0f;
                    if (this.owner.pullState == 1) {
                        this.owner.topPullList.showRefreshing();
                        this.owner.scheduleHide(3000);
                        if (this.owner.scrollListener != null) {
                            this.owner.scrollListener.onPullDown();
                        }
                    } else if (this.owner.pullState == 2) {
                        this.owner.bottomPullList.showRefreshing();
                        this.owner.scheduleHide(3000);
                        if (this.owner.scrollListener != null) {
                            this.owner.scrollListener.onPullUp();
                        }
                    } else {
                        // Any pullState other than 1 or 2 calls scheduleHide(0) instead, with no
                        // listener callback.
                        this.owner.scheduleHide(0);
                    }
                    break;
                } else {
                    return;
                }
        }
    }
}
