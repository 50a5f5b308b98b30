/*
 * Restores clickability of a view; Widget.disableClickTemporarily posts it to run two seconds
 * after it turns clicks off.
 */
package com.wellebex.winner.application.widget.base;

import android.view.View;

class ClickEnableRunnable implements Runnable {
    final Widget widget;
    final View v;

    ClickEnableRunnable(Widget widget, View v) {
        this.widget = widget;
        this.v = v;
    }

    @Override
    public void run() {
        v.setClickable(true);
    }
}
