/*
 * Clicking a default option button copies its label into the input box after emptying the result
 * list, then moves the cursor to the end of the new text.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;
import android.widget.Button;

/**
 * 文件名称: ResultTextListener.java
 * 文件描述: 搜索结果信息文本点击监听
 * 
 *
 */

class ResultTextListener implements View.OnClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param outer
     */
    ResultTextListener(SearchKeyboard outer) {
        keyboard = outer;
    }

    public void onClick(View v) {
        // 点击默认选项时
        String code = ((Button) v).getText().toString();

        keyboard.resultAdapter.setStocks(null);

        keyboard.inputEdit.setText(code);
        keyboard.inputEdit.setSelection(code.length());
    }

}
