/*
 * OK button of the risk result dialog. Its onClick is empty, so a click only closes the dialog.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class RiskResultDialogListener
  implements DialogInterface.OnClickListener
{
  final RiskResultDialogTask task;

  RiskResultDialogListener(RiskResultDialogTask bj)
  {
    this.task = bj;
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
