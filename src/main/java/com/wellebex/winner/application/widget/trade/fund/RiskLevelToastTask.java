/*
 * RiskQuestionHandler posts this after a 7425 reply. It shows a short, fixed toast on the handler
 * page's context.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.widget.Toast;

class RiskLevelToastTask
  implements Runnable
{
  final RiskQuestionHandler owner;

  RiskLevelToastTask(RiskQuestionHandler bh)
  {
    this.owner = bh;
  }

  public void run() {
    Toast.makeText(this.owner.page.context, "风险等级设置成功！", Toast.LENGTH_SHORT).show();
  }
}
