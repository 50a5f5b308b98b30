/*
 * Makes a widget visible inside its parent widget's root view on the UI thread. The widget's root
 * and its container are both set VISIBLE, and the root is added to the parent's root only when it
 * is not attached anywhere yet.
 */
package com.wellebex.winner.application.widget.base;

import android.view.View;
import android.view.ViewGroup;

class ShowRunnable implements Runnable {
    final Widget widget;

    ShowRunnable(Widget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (widget.parentWidget == null) {
            throw new RuntimeException("this widget has no parent widget!");
        }
        ViewGroup parentRootView = widget.parentWidget.getView();
        ViewGroup myRootView = widget.getView();
        myRootView.setVisibility(View.VISIBLE);
        if (null != widget.parentView) {
            widget.parentView.setVisibility(View.VISIBLE);
        }
        // Adding a view that already has a parent throws, so an existing attachment, such as the
        // one attachView made into parentView, is left as it is.
        if (myRootView.getParent() == null && parentRootView.indexOfChild(myRootView) == -1) {
            parentRootView.addView(myRootView, parentRootView.getLayoutParams());
        }
    }
}
