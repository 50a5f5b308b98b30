/*
 * Runnable posted when a stock query returns exactly one row. The handler has already moved the
 * query to index 0, and this passes it to the owner's applyQuery.
 */
package com.wellebex.winner.application.widget.trade.base;

class ShowSingleResultTask
  implements Runnable
{
  final QueryResultHandler owner;

  ShowSingleResultTask(QueryResultHandler paramQueryResultHandler)
  {
    this.owner = paramQueryResultHandler;
  }

  @Override
  public void run()
  {
    this.owner.owner.applyQuery(this.owner.owner.query);
  }
}
