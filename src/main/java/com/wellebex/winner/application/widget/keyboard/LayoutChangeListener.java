/*
 * On the first global layout pass after pendingFocus is cleared, fixes the given LinearLayout at
 * its measured width and height by giving it explicit layout params. Setting pendingFocus makes
 * later passes skip this step.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 文件名称: LayoutChangeListener.java
 * 文件描述: 布局改变监听器
 * 
 *
 */

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SearchKeyboard outer;

    final LinearLayout layout;

    LayoutChangeListener(SearchKeyboard n, LinearLayout _rlRight) {
        this.outer = n;
        layout = _rlRight;
    }

    public void onGlobalLayout() {

        if (!outer.pendingFocus) {
            outer.pendingFocus = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layout.getWidth(), layout.getHeight());
            layout.setLayoutParams(params);
        }
    }
}
