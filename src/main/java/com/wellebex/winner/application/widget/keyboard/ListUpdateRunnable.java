package com.wellebex.winner.application.widget.keyboard;

import java.util.ArrayList;

/**
 * Runnable that updates the stock list adapter with new data on the UI thread.
 */
class ListUpdateRunnable implements Runnable {
    final StockListAdapter adapter;
    final ArrayList list;

    ListUpdateRunnable(StockListAdapter stockListAdapter, ArrayList arraylist) {
        adapter = stockListAdapter;
        list = arraylist;
    }

    /**
     * Assigns first, then notifies, so the list reads the new rows. A null list shows as empty.
     */
    public void run() {
        adapter.stocks = list;
        adapter.notifyDataSetChanged();
    }
}
