/*
 * Deferred task that, when run, fills the owning widget's entrust view with a query field and
 * function name captured at construction.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.model.QueryField;

class TradeQueryTask implements Runnable {
    final TradeEntrustWidget owner;

    final QueryField query;
    final String funcName;

    TradeQueryTask(TradeEntrustWidget widget, QueryField queryField, String name) {
        super();
        owner = widget;
        query = queryField;
        funcName = name;
    }

    @Override
    public void run() {
        owner.entrustView.setText(query, funcName);
    }

}
