/*
 * Dialog click handler whose only action is to dismiss the dialog. The owning widget is not
 * touched.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class DismissOnlyAltListener implements DialogInterface.OnClickListener {
  final StockEntrustWidget dialog;

  DismissOnlyAltListener(final StockEntrustWidget widget) {
    this.dialog = widget;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // Here dialog is the DialogInterface parameter, which shadows the widget field of the same
    // name.
    dialog.dismiss();
  }
}
