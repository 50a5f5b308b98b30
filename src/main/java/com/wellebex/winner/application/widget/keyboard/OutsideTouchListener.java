/*
 * Catches touches on the keyboard window. When the raw screen point falls inside the input box's
 * visible rectangle, it passes the event to the box twice: first through onTouchEvent, then again
 * 100 ms later through dispatchTouchEvent via ForwardTouchTask.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * 文件名称: OutsideTouchListener.java
 * 文件描述: 触摸非键盘区监听
 * 
 *
 */
class OutsideTouchListener implements View.OnTouchListener {
    /**
     * 外部控件
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param searchKeyboard
     */
    OutsideTouchListener(SearchKeyboard searchKeyboard) {
        keyboard = searchKeyboard;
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

        // 如果点在输入框区域，将触摸事件转给输入框
        Rect rect = new Rect();
        this.keyboard.inputEdit.getGlobalVisibleRect(rect);

        // Touches outside the box return false and are not consumed.
        if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            this.keyboard.handler.postDelayed(new ForwardTouchTask(this, event), 100);
            this.keyboard.inputEdit.onTouchEvent(event);
            consumed = true;
        }

        return consumed;
    }
}
