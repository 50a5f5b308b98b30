/*
 * Confirm button of the subscription confirmation dialog. It closes the dialog and may start the
 * fund account query on the page.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

class SubscribeConfirmListener implements DialogInterface.OnClickListener
{
  FundSubscribeEntrust page;
  /**
   * Set on the first click so that repeated clicks on this listener cannot start a second query.
   */
  private boolean flag;

  SubscribeConfirmListener(FundSubscribeEntrust fundSubscribeEntrust)
  {
    this.page = fundSubscribeEntrust;
    this.flag = false;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (!this.flag) {
      this.flag = true;
      dialog.dismiss();
      // The query runs only when function "1-21-5-15" is in the session's function map. Otherwise
      // OK stays disabled until a later reply or cancel enables it.
      if (WinnerApplication.getInstance().getSessionManager().getFunctionMap().containsKey("1-21-5-15"))
        this.page.queryFundAccount();
    }
  }
}
