/*
 * Opens the tapped suggestion. The code before the four-space separator and the stockArray entry
 * at the same position go to handleCode; then the keyboard root is hidden and the popup dismissed.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;
import android.widget.AdapterView;

/**
 * 文件名称: ResultItemClickListener.java
 * 文件描述: 信息项点击监听
 * 
 * 
 *
 */

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    ResultItemClickListener(SearchKeyboard parent) {
        this.keyboard = parent;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 items, positions 0 to 2 continue and position 3 returns early, as does a null
        // searchItems.
        if (keyboard.searchItems == null || !(keyboard.searchItems.length >= position + 1)) {
            return;
        }

        String[] name = keyboard.searchItems[position].name.split("    ");
        if (name.length < 1) {
            return;
        }

        String stock = name[0];
        if (stock != null) {
            keyboard.handleCode(stock, keyboard.stockArray[position]);
            // 隐藏
            this.keyboard.keyboardRoot.setVisibility(View.GONE);
            this.keyboard.popupWindow.dismiss();
        }
    }
}
