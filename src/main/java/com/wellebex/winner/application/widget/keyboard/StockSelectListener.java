/*
 * Click handler bound to one result row. It acts only when the keyword ends with "false" and the
 * row's display text splits into exactly two parts. It then saves the row's stock to settings,
 * hides the row icon and marks the row entry's exist value as true. It also shows the added label,
 * posts a type-3 message, sets historyShown, and schedules ClearTextTask 400 ms later to empty the
 * input.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.View;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

/**
 * 文件名称: StockSelectListener.java
 * 文件描述: 联想列表项点击监听
 * 
 *
 */

class StockSelectListener implements View.OnClickListener {
    final StockListAdapter outer;
    final String suffix;
    final ResultHolder holder;
    final StockInfo info;
    final int position;
    final String keyword;

    StockSelectListener(StockListAdapter stockListAdapter, String keyword, String suffix, int position, StockInfo info, ResultHolder holder) {
        outer = stockListAdapter;
        this.keyword = keyword;
        this.suffix = suffix;
        this.position = position;
        this.info = info;
        this.holder = holder;
    }

    public void onClick(View v) {
        if (keyword.endsWith("false")) {
            // For example "600000    Name" splits into two parts and continues, while text without
            // the four-space separator gives one part and nothing happens.
            String[] ns = suffix.split("    ");
            if (ns != null && ns.length == 2) {
                // A null stocks list or a null entry at this position leaves the row and settings
                // unchanged.
                if (outer.stocks != null && outer.stocks.get(position) != null) {
                    WinnerApplication app = (WinnerApplication) outer.owner.context.getApplicationContext();
                    app.getSettings().addStock(info);
                    holder.icon.setVisibility(View.GONE);
                    outer.stocks.get(position).put("exist", "true");
                    holder.codeView.setText(outer.addedLabel);
                    outer.owner.postMessage(new MessageHolder(3, null));
                    outer.owner.historyShown = true;
                    if (outer.owner.inputEdit != null) {
                        outer.owner.handler.postDelayed(new ClearTextTask(this), 400);
                    }
                }
            }
        }
    }
}
