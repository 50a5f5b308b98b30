/*
 * Runnable posted when a stock query returns several rows; it hands the owning input view's
 * current query to showSuggestions.
 */
package com.wellebex.winner.application.widget.trade.base;

class ShowMultipleResultsTask
  implements Runnable
{
  final QueryResultHandler owner;

  ShowMultipleResultsTask(QueryResultHandler paramQueryResultHandler)
  {
    this.owner = paramQueryResultHandler;
  }

  @Override
  public void run()
  {
    this.owner.owner.showSuggestions(this.owner.owner.query);
  }
}
