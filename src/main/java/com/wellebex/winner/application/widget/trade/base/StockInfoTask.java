/*
 * Runnable that hands a received StockInfo to applyStockInfo on the QueryResultHandler's owner
 * when it runs.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.quote.StockInfo;

class StockInfoTask implements Runnable {
  final StockInfo stockInfo;
  final QueryResultHandler owner;

  StockInfoTask (QueryResultHandler a, StockInfo s) {
    owner = a;
    stockInfo = s;
  }
  public void run() {
    owner.owner.applyStockInfo(stockInfo);
  }
}
