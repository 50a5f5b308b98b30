/*
 * Clears suggestions and history: the result adapter is emptied and set on the list view again so
 * it redraws with no rows, then the application settings drop the saved search history.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * 文件名称: ClearButtonListener.java
 * 文件描述: 全局清除按住监听
 * 
 *
 */

class ClearButtonListener implements View.OnClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param outer
     */
    ClearButtonListener(SearchKeyboard outer) {
        keyboard = outer;
    }

    public void onClick(View v) {
        keyboard.resultAdapter.setStocks(null);
        keyboard.stockListView.setAdapter(keyboard.resultAdapter);

        WinnerApplication app = (WinnerApplication) keyboard.context.getApplicationContext();
        app.getSettings().clearSearchHistory();
    }

}
