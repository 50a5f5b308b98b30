/*
 * Posted after a 28308 reply to redraw the questions on the handler's page.
 */
package com.wellebex.winner.application.widget.trade.fund;

class RiskRefreshTask
  implements Runnable
{
  final RiskQuestionHandler owner;

  RiskRefreshTask(RiskQuestionHandler bh)
  {
    this.owner = bh;
  }

  public void run() {
    this.owner.page.showQuestions();
  }
}
