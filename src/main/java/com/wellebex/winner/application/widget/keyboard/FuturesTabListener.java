/*
 * Handles taps on the four futures exchange tabs of the futures keyboard. Each tab shows that
 * exchange's two rows of variety buttons and hides the other six rows. It then takes the
 * exchange's group list from futuresGroups and calls updateFuturesButtons with the matching index.
 * When the chosen group holds exactly one entry, the listener clears the input and the result list
 * and types that entry, as if it had been tapped. A view that is none of the four tabs changes
 * nothing.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

import java.util.List;

/**
 * 文件名称: FuturesTabListener.java
 * 文件描述: 期货品类切换监听
 * 
 * 
 *
 */
class FuturesTabListener implements View.OnClickListener {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;

    /**
     * 构造函数
     * 
     * @param searchKeyboard
     */
    FuturesTabListener(SearchKeyboard searchKeyboard) {
        this.keyboard = searchKeyboard;
    }

    /**
     * 品类切换点击触发事件
     * 
     * @param v
     */
    public void onClick(View v) {

        // The eight row containers are looked up from the futures keyboard layout on each click,
        // and each branch below makes exactly two of them visible and the other six gone.
        View futuresNameDlFirst = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_dl_first);// 大连期货第一行
        View futuresNameDlSecond = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_dl_second);// 大连期货第二行
        View futuresNameZzFirst = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_zz_first);// 郑州期货第一行
        View futuresNameZzSecond = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_zz_second);// 郑州期货第二行
        View futuresNameShFirst = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_sh_first);// 上海期货第一行
        View futuresNameShSecond = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_sh_second);// 上海期货第二行
        View futuresNameZjFirst = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_zj_first);// 中金期货第一行
        View futuresNameZjSecond = this.keyboard.futuresKeyboard.findViewById(R.id.linearLayout_futures_zj_second);// 中金期货第二行
        // Stays null when the clicked view matches no tab id, so the auto-select step below is
        // skipped.
        List<String> list = null;
        // 切换品类
        if (v.getId() == R.id.futures_name_dl) {
            futuresNameDlFirst.setVisibility(View.VISIBLE);
            futuresNameDlSecond.setVisibility(View.VISIBLE);
            futuresNameZzFirst.setVisibility(View.GONE);
            futuresNameZzSecond.setVisibility(View.GONE);
            futuresNameShFirst.setVisibility(View.GONE);
            futuresNameShSecond.setVisibility(View.GONE);
            futuresNameZjFirst.setVisibility(View.GONE);
            futuresNameZjSecond.setVisibility(View.GONE);
            // Tab-to-index mapping: dl is 0, zz is 1, sh is 2 and zj is 3; the same number, as a
            // string key, selects the group list and is passed to updateFuturesButtons.
            list = this.keyboard.futuresGroups.get("0");
            this.keyboard.updateFuturesButtons(0);
        } else if (v.getId() == R.id.futures_name_zz) {
            futuresNameDlFirst.setVisibility(View.GONE);
            futuresNameDlSecond.setVisibility(View.GONE);
            futuresNameZzFirst.setVisibility(View.VISIBLE);
            futuresNameZzSecond.setVisibility(View.VISIBLE);
            futuresNameShFirst.setVisibility(View.GONE);
            futuresNameShSecond.setVisibility(View.GONE);
            futuresNameZjFirst.setVisibility(View.GONE);
            futuresNameZjSecond.setVisibility(View.GONE);
            list = this.keyboard.futuresGroups.get("1");
            this.keyboard.updateFuturesButtons(1);

        } else if (v.getId() == R.id.futures_name_sh) {
            futuresNameDlFirst.setVisibility(View.GONE);
            futuresNameDlSecond.setVisibility(View.GONE);
            futuresNameZzFirst.setVisibility(View.GONE);
            futuresNameZzSecond.setVisibility(View.GONE);
            futuresNameShFirst.setVisibility(View.VISIBLE);
            futuresNameShSecond.setVisibility(View.VISIBLE);
            futuresNameZjFirst.setVisibility(View.GONE);
            futuresNameZjSecond.setVisibility(View.GONE);
            list = this.keyboard.futuresGroups.get("2");
            this.keyboard.updateFuturesButtons(2);
        } else if (v.getId() == R.id.futures_name_zj) {
            futuresNameDlFirst.setVisibility(View.GONE);
            futuresNameDlSecond.setVisibility(View.GONE);
            futuresNameZzFirst.setVisibility(View.GONE);
            futuresNameZzSecond.setVisibility(View.GONE);
            futuresNameShFirst.setVisibility(View.GONE);
            futuresNameShSecond.setVisibility(View.GONE);
            futuresNameZjFirst.setVisibility(View.VISIBLE);
            futuresNameZjSecond.setVisibility(View.VISIBLE);
            list = this.keyboard.futuresGroups.get("3");
            this.keyboard.updateFuturesButtons(3);
        }
        if (null != list) {
            // With a one-entry list the input is emptied and the results cleared first, so
            // appendText types that entry alone instead of after earlier text; a list of two or
            // more entries waits for the user to pick one.
            if (list.size() == 1) {
                // 当该品类下只有一个子品类时，当做点击第一个
                // 清空输入框
                this.keyboard.inputEdit.setText("");
                this.keyboard.resultAdapter.setStocks(null);
                this.keyboard.appendText(list.get(0));
            }
        }

    }
}
