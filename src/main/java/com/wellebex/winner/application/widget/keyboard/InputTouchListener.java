/*
 * Touch listener for the input box: while the keyboard popup is not focusable, a touch gives the
 * custom keyboard focus at once and is consumed; otherwise it is left for normal text-box
 * handling.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * 文件名称: InputTouchListener.java
 * 文件描述: 输入框触摸事件监听
 * 
 *
 */

class InputTouchListener implements View.OnTouchListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param outer
     */
    InputTouchListener(SearchKeyboard outer) {
        keyboard = outer;
    }

    /**
     * 触摸事件触发
     * 
     * @param v
     * @param event
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        if (!this.keyboard.popupWindow.isFocusable()) {
            // 显示自定义键盘
            this.keyboard.setKeyboardFocus(true);
            consumed = true;
        }

        return consumed;
    }

}
