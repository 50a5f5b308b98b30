/*
 * Shows a short toast saying the stock code does not exist, using the context of the
 * QueryResultHandler's owner.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.Toast;

class NoSuchStockToast implements Runnable {
  final QueryResultHandler owner;

  NoSuchStockToast(QueryResultHandler a) {
    owner = a;
  }
  public void run() {
    Toast.makeText(owner.owner.context, "无此股票代码", Toast.LENGTH_SHORT).show();
  }
}
