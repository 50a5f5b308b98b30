/*
 * Dispatches clicks on the keyboard's control keys by view id: reset input, hide, backspace,
 * enter, cycle layout, and toggle between custom and system keyboard. The standard and futures
 * layouts share the same backspace and enter handling. The two keyboard-changing cases set
 * keyboardState and keyboardMode first and call updateKeyboardVisibility last, so that call sees
 * the new values.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 文件名称: KeyboardSwitchListener.java
 * 文件描述: 键盘切换监听器
 * 
 * 
 *
 */

class KeyboardSwitchListener implements View.OnClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param searchKeyboard
     */
    KeyboardSwitchListener(SearchKeyboard searchKeyboard) {
        this.keyboard = searchKeyboard;
    }

    /**
     * 按键点击监听
     * 
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num_if:
                // 重置输入框内容
                this.keyboard.resetInput();
                break;
            case R.id.hide:
                // 隐藏键盘
                this.keyboard.closeKeyboard();
                break;
            case R.id.del:// 退格
            case R.id.futures_delete:// 退格
                this.keyboard.deleteChar();
                break;
            case R.id.enter: // 回车
            case R.id.futures_ok: // 回车
                this.keyboard.selectFirstStock();
                break;
            // 切换键盘
            case R.id.change_keyboard:
                // Cycling also puts keyboardState back to 0. The cycle order is num, English,
                // futures, then num again; a mode equal to none of the three is left unchanged.
                this.keyboard.keyboardState = 0;
                // 3种键盘按顺序切换
                if (this.keyboard.keyboardMode == this.keyboard.numMode) {
                    this.keyboard.keyboardMode = this.keyboard.englishMode;
                } else if (this.keyboard.keyboardMode == this.keyboard.englishMode) {
                    // 切换到期货键盘方式
                    this.keyboard.keyboardMode = this.keyboard.futuresMode;
                } else if (this.keyboard.keyboardMode == this.keyboard.futuresMode) {
                    this.keyboard.keyboardMode = this.keyboard.numMode;
                }
                this.keyboard.updateKeyboardVisibility();

                break;
            case R.id.switch_keyboard:
                // Each press alternates between state 1 and state 0 and changes the button text to
                // match. Either way the layout restarts in numeric mode, and input focus is
                // requested before visibility is updated.
                if (this.keyboard.keyboardState == 1) {
                    this.keyboard.switchKeyboardButton.setText("系统键盘");
                    this.keyboard.keyboardState = 0;
                    this.keyboard.keyboardMode = this.keyboard.numMode;
                    this.keyboard.requestInputFocus();
                    this.keyboard.updateKeyboardVisibility();
                } else {
                    this.keyboard.switchKeyboardButton.setText("自定义键盘");
                    this.keyboard.keyboardState = 1;
                    this.keyboard.keyboardMode = this.keyboard.numMode;
                    this.keyboard.requestInputFocus();
                    this.keyboard.updateKeyboardVisibility();
                }

                break;
        }
    }
}
