/*
 * Runnable that QueryResultHandler posts when a stock query returns no rows. It shows a short
 * toast saying the code lookup failed, using the context of the handler's owning input view.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.Toast;

class LookupFailedToast
  implements Runnable
{
  final QueryResultHandler owner;

  LookupFailedToast(QueryResultHandler paramQueryResultHandler)
  {
    this.owner = paramQueryResultHandler;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.owner.owner.context, "查找股票代码失败", Toast.LENGTH_SHORT).show();
  }
}
