/*
 * Flips the search keyboard's letter keys between upper and lower case, using the case button's
 * tag as the current state. A null or lowercase tag turns every key label to upper case and
 * selects the button; any other tag turns the labels back and deselects it.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;

/**
 * 文件名称: CaseToggleListener.java
 * 文件描述: 大小写切换键监听
 * 
 * 
 *
 */
class CaseToggleListener implements View.OnClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param parent
     */
    CaseToggleListener(SearchKeyboard parent) {
        this.keyboard = parent;
    }

    /**
     * 大小写切换点击触发事件
     * 
     * @param v
     */
    public void onClick(View v) {
        Object tag = this.keyboard.engCaseButton.getTag();
        // The tag is null until the first press, so that press goes to upper case; because the
        // labels themselves are rewritten, KeyClickListener then types the new case.
        if (tag == null || tag.equals("小")) {
            // 切换为大写
            this.keyboard.engCaseButton.setTag("大");
            this.keyboard.engCaseButton.setSelected(true);
            for (int i = 0; i < this.keyboard.keyButtons.length; i++) {
                String key = this.keyboard.keyButtons[i].getText().toString();
                this.keyboard.keyButtons[i].setText(key.toUpperCase());
            }
        } else {
            // 切换为小写
            this.keyboard.engCaseButton.setTag("小");
            this.keyboard.engCaseButton.setSelected(false);
            for (int i = 0; i < this.keyboard.keyButtons.length; i++) {
                String key = this.keyboard.keyButtons[i].getText().toString();
                this.keyboard.keyButtons[i].setText(key.toLowerCase());
            }
        }
    }
}
