/*
 * Gives keyboard keys press feedback by recoloring their text: white on ACTION_DOWN, and back to
 * the keyboard button color on ACTION_UP or ACTION_CANCEL.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 文件名称: KeyTouchListener.java
 * 文件描述: 键盘按键触摸监听
 * 
 *
 */

class KeyTouchListener implements View.OnTouchListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param parent
     */
    KeyTouchListener(SearchKeyboard parent) {
        this.keyboard = parent;
    }

    /**
     * 按键触摸触发事件
     * 
     * @param v
     * @param event
     */
    public boolean onTouch(View v, MotionEvent event) {
        Button key = (Button) v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                key.setTextColor(keyboard.context.getResources().getColor(R.color.COLOR_WHITE));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                key.setTextColor(keyboard.context.getResources().getColor(R.color.KEYBOARD_BUTTON));
        }

        // Returning false leaves the event unconsumed, so the button still handles it and its
        // click and long-click listeners fire.
        return false;
    }
}
