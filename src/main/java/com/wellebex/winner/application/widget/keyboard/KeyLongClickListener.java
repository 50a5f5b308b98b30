/*
 * Long-pressing a key clears the whole input box; returning true consumes the long press, so the
 * key's ordinary click does not also append its text.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;

/**
 * 文件名称: KeyLongClickListener.java
 * 文件描述: 键盘按键长按监听
 * 
 *
 */

class KeyLongClickListener implements View.OnLongClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param searchKeyboard
     */
    KeyLongClickListener(SearchKeyboard searchKeyboard) {
        keyboard = searchKeyboard;
    }

    /**
     * 按键长按触发事件
     * 
     * @param v
     */
    public boolean onLongClick(View v) {
        keyboard.inputEdit.setText("");
        return true;
    }
}
