/*
 * Touch listener for the input panel: while the keyboard popup is not focusable, it consumes the
 * touch and posts ShowKeyboardTask to give the custom keyboard focus 100 ms later; otherwise the
 * touch passes through.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * 文件名称: PanelTouchListener.java
 * 文件描述: 键盘输入框触摸事件案件
 * 
 *
 */
class PanelTouchListener implements View.OnTouchListener {

    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param searchKeyboard
     */
    PanelTouchListener(SearchKeyboard searchKeyboard) {
        keyboard = searchKeyboard;
    }

    /**
     * 输入框触摸事件触发
     * 
     * @param v
     * @param event
     */
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        if (!this.keyboard.popupWindow.isFocusable()) {
            // 显示自定义键盘
            this.keyboard.handler.postDelayed(new ShowKeyboardTask(this), 100);
            consumed = true;
        }
        return consumed;
    }
}
