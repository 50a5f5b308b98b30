/*
 * Parses a function 217 reply into a MacsStockExQuery and stores it on the input view, replacing
 * the previous one even when empty. Suggestions are shown only when it has rows; other function
 * ids are ignored.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;

class StockExQueryTask implements Runnable {
  final StockQueryHandler owner;
  final int functionId;
  final byte[] body;

  StockExQueryTask (StockQueryHandler owner, int functionId, byte[] body) {
    this.owner = owner;
    this.functionId = functionId;
    this.body = body;
  }
  public void run() {
    if (functionId == 217) {
        owner.owner.query = new MacsStockExQuery(body);
        if (owner.owner.query.getRowCount() != 0) {
            owner.owner.showSuggestions(owner.owner.query);
        }
    }
  }
}
