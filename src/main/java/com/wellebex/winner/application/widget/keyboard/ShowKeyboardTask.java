/*
 * Runnable posted by PanelTouchListener that gives the custom keyboard focus once its 100 ms delay
 * passes.
 */
package com.wellebex.winner.application.widget.keyboard;

/**
 * 文件名称: ShowKeyboardTask.java
 * 文件描述: 显示键盘任务
 * 
 * 
 *
 */
class ShowKeyboardTask implements Runnable {

    final PanelTouchListener listener;

    ShowKeyboardTask(PanelTouchListener l) {
        this.listener = l;
    }

    public void run() {
        listener.keyboard.setKeyboardFocus(true);
    }
}
