/*
 * One-shot dialog click handler. The first click dismisses the dialog, clears the owner's
 * resultMessage, and calls onEntrustReady only when popPendingSeatEntrust returns false. It then
 * re-enables okButton, and later clicks do nothing.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class EnableAfterResetListener implements DialogInterface.OnClickListener {
  final StockEntrustWidget dialog;

  private boolean clicked;

  EnableAfterResetListener(final StockEntrustWidget widget) {
    this.dialog = widget;
    this.clicked = false;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    if (!this.clicked) {
      this.clicked = true;
      // The bare dialog here is the DialogInterface parameter, while this.dialog is the owning
      // widget.
      dialog.dismiss();
      this.dialog.resultMessage = "";

      if (!this.dialog.popPendingSeatEntrust()) {
        this.dialog.onEntrustReady();
      }

      // okButton is enabled whichever branch ran above.
      this.dialog.okButton.setEnabled(true);
    }
  }
}
