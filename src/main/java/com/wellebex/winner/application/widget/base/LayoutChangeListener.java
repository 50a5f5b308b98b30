/*
 * Records the widget root's width and height at the first global layout after Widget.attachView
 * registers this listener, then unregisters itself, so only that first layout is measured.
 */
package com.wellebex.winner.application.widget.base;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Widget widget;

    LayoutChangeListener(Widget widget) {
        this.widget = widget;
    }

    @Override
    public void onGlobalLayout() {
        if (widget.rootView != null) {
            widget.widthValue = widget.rootView.getWidth();
            widget.heightValue = widget.rootView.getHeight();
            widget.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(widget.layoutListener);
        }
    }

}
