/*
 * Runnable that copies the "enable_amount" field of a balance query result into the helper's
 * amount label. It shows "0" whenever reading the field throws.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class BalanceUpdateTask implements Runnable {
  final BalanceHandler handler;
  final TradeQuery query;
  BalanceUpdateTask(BalanceHandler handler, TradeQuery query) {
    this.handler = handler;
    this.query = query;
  }
  public void run() {
    String balance;
    try {
      balance = query.getInfoByParam("enable_amount");
    } catch (Exception e) {
      balance = "0";
    }
    // Nothing is displayed if no amount view has been set by the time this runs.
    if (handler.owner.amountView != null)
      handler.owner.amountView.setText(balance);
  }
}
