package com.wellebex.winner.application.widget.keyboard;

import android.view.View;
import android.widget.Button;

/**
 * 文件名称: KeyClickListener.java
 * 文件描述: 键盘按键点击监听
 * 
 * 
 *
 */
class KeyClickListener implements View.OnClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param parent
     */
    KeyClickListener(SearchKeyboard parent) {
        this.keyboard = parent;
    }

    /**
     * 按键点击触发事件
     * 
     * @param v
     */
    public void onClick(View v) {
        // The key's current label is typed, so letters follow the case last set by
        // CaseToggleListener.
        String key = ((Button) v).getText().toString();
        // 输入按键文本
        this.keyboard.appendText(key);
    }

}
