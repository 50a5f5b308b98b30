/*
 * Dialog click handler that re-enables the owner's OK action through setOkEnabled(true) and then
 * dismisses the dialog. Both steps run on every click.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class ReloadThenDismissListener implements DialogInterface.OnClickListener {
  final StockEntrustWidget dialog;

  ReloadThenDismissListener(final StockEntrustWidget widget) {
    this.dialog = widget;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    this.dialog.setOkEnabled(true);
    dialog.dismiss();
  }
}
