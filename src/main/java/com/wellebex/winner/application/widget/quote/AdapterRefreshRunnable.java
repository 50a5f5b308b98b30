/*
 * Runnable that the stock-name handler posts to put the rebuilt stock list adapter (pickerState)
 * on the list widget's stock list view and redraw it.
 */
package com.wellebex.winner.application.widget.quote;

class AdapterRefreshRunnable implements Runnable {
    final StockNameHandler owner;

    AdapterRefreshRunnable(StockNameHandler stockNameHandler) {
        owner = stockNameHandler;
    }

    @Override
    public void run() {
        owner.owner.myStockListView.setAdapter(owner.owner.pickerState);
        owner.owner.myStockListView.invalidate();
    }
}
