/*
 * Sets a widget's root view, and its container if it has one, to GONE so neither takes layout
 * space; Widget.doHide runs it on the UI thread.
 */
package com.wellebex.winner.application.widget.base;

import android.view.View;

class HideRunnable implements Runnable {
    final Widget widget;

    HideRunnable(Widget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.getView().setVisibility(View.GONE);
        if (null != widget.parentView) {
            widget.parentView.setVisibility(View.GONE);
        }
    }
}
