package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

/**
 * The fired flag makes repeated clicks run checkDelistSign at most once per listener instance.
 */
class SellSignCheckListener implements DialogInterface.OnClickListener {
  final StockEntrustWidget owner;

  boolean fired;

  SellSignCheckListener(final StockEntrustWidget widget) {
    this.owner = widget;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    if (!this.fired) {
      this.fired = true;
      dialog.dismiss();
      this.owner.checkDelistSign();
    }
  }
}
