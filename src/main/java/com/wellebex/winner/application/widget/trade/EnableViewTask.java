/*
 * Deferred task that turns a view back on: running it calls setEnabled(true) on the view captured
 * at construction, keeping the owning widget alongside.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;

class EnableViewTask implements Runnable {
    final TradeEntrustWidget owner;

    final View view;

    EnableViewTask(TradeEntrustWidget widget, View view) {
        super();
        owner = widget;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
