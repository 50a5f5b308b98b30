/*
 * Shows a short toast saying the stock code lookup failed, using the context of the
 * QueryResultHandler's owner.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.Toast;

class StockCodeErrorToast implements Runnable {
  final QueryResultHandler owner;

  StockCodeErrorToast(QueryResultHandler a) {
    owner = a;
  }
  public void run() {
    Toast.makeText(owner.owner.context, "查找股票代码失败", Toast.LENGTH_SHORT)
        .show();
  }
}
