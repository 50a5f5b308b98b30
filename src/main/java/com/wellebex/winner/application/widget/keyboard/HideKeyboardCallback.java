/*
 * Dismiss callback for the keyboard popup. It hides the system soft input for the input box and
 * resets the switch button label when that button exists. It also returns the keyboard to state 0
 * and numeric mode, so the next show starts from the number pad.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.wellebex.winner.application.widget.base.DismissCallback;

/**
 * 文件名称: HideKeyboardCallback.java
 * 文件描述: 隐藏键盘回调
 * 
 *
 */

class HideKeyboardCallback implements DismissCallback {
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param outer
     */
    HideKeyboardCallback(SearchKeyboard outer) {
        keyboard = outer;
    }

    public void onDismissed() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.keyboard.inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (this.keyboard.switchKeyboardButton != null) {
            this.keyboard.switchKeyboardButton.setText("系统键盘");
        }
        this.keyboard.keyboardState = 0;
        this.keyboard.keyboardMode = this.keyboard.numMode;
    }

}
