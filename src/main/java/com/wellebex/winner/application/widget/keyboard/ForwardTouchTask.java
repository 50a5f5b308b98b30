/*
 * Runnable that replays a stored touch event to the keyboard's input box; OutsideTouchListener
 * posts it 100 ms after a touch lands inside that box.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.MotionEvent;

/**
 * 文件名称: ForwardTouchTask.java
 * 文件描述: 转换触摸任务
 * 
 *
 */
class ForwardTouchTask implements Runnable {
    final OutsideTouchListener listener;
    final MotionEvent event;

    ForwardTouchTask(OutsideTouchListener l, MotionEvent e) {
        this.listener = l;
        this.event = e;
    }

    public void run() {
        this.listener.keyboard.inputEdit.dispatchTouchEvent(event);
    }
}
