/*
 * Runnable that QueryResultHandler posts when a stock query has rows but zero total pages. It
 * shows a short toast saying there is no such stock code.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.Toast;

class NoStockToast
  implements Runnable
{
  final QueryResultHandler owner;

  NoStockToast(QueryResultHandler paramQueryResultHandler)
  {
    this.owner = paramQueryResultHandler;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.owner.owner.context, "无此股票代码", Toast.LENGTH_SHORT).show();
  }
}
