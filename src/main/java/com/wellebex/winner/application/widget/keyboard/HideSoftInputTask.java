/*
 * Runnable that hides the system soft keyboard attached to the input box's window; HIDE_NOT_ALWAYS
 * hides it unless it was shown with SHOW_FORCED.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 文件名称: HideSoftInputTask.java
 * 文件描述: 隐藏系统键盘任务
 * 
 *
 */
class HideSoftInputTask implements Runnable {
    final SearchKeyboard keyboard;

    HideSoftInputTask(SearchKeyboard hseInstace) {
        this.keyboard = hseInstace;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) this.keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.keyboard.inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
