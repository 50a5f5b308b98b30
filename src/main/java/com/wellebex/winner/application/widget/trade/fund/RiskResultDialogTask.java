/*
 * Posted after a 28307 reply. It builds and shows an alert on the page's context with the given
 * message and one confirm button handled by RiskResultDialogListener.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.app.AlertDialog;

class RiskResultDialogTask
  implements Runnable
{
  final RiskQuestionHandler owner;
  final String message;

  RiskResultDialogTask(RiskQuestionHandler bh, String info)
  {
    this.owner = bh;
    this.message = info;
  }

  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.page.context).setTitle("风险测评结果").setMessage(this.message).setPositiveButton("确定", new RiskResultDialogListener(this));

    builder.create().show();
  }
}
