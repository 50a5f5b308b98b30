/*
 * Runnable that asks InputMethodManager to show the system soft keyboard for the search input box,
 * passing no extra flags; HideSoftInputTask does the reverse.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 文件名称: ShowSoftInputTask.java
 * 文件描述: 显示软键盘任务
 * 
 *
 */
class ShowSoftInputTask implements Runnable {
    final SearchKeyboard keyboard;

    ShowSoftInputTask(SearchKeyboard n) {
        keyboard = n;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) this.keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.keyboard.inputEdit, 0);
    }
}
