/*
 * Returns the table to its idle pull state: negative padding by each pull area's height pushes
 * both pull lists outside the layout, and their labels are refreshed.
 */
package com.wellebex.winner.application.widget.trade.base;

class ScrollResetRunnable implements Runnable {
    final HScrollTable owner;

    ScrollResetRunnable(HScrollTable hScrollTable) {
        this.owner = hScrollTable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.pullState = 0;
        this.owner.mainLayout.setPadding(0, -this.owner.topPullHeight, 0, -this.owner.bottomPullHeight);
        this.owner.topPullList.updateLabel();
        this.owner.bottomPullList.updateLabel();
    }
}
