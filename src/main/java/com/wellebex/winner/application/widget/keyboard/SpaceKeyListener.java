package com.wellebex.winner.application.widget.keyboard;

import android.view.View;

/**
 * 文件名称: SpaceKeyListener.java
 * 文件描述: 空格按钮点击监听
 * 
 *
 */

class SpaceKeyListener implements View.OnClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param e
     */
    SpaceKeyListener(SearchKeyboard e) {
        this.keyboard = e;
    }

    /**
     * 空格按钮点击触发事件
     * 
     * @param v
     */
    public void onClick(View v) {
        // 输入空格
        this.keyboard.appendText(" ");
    }
}
