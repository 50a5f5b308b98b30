/*
 * Positive-button handler for a CashPurchaseWidget confirm dialog. It dismisses the dialog, sends
 * the cash purchase and re-enables okButton.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class ConfirmOnceListener implements DialogInterface.OnClickListener {
    final CashPurchaseWidget owner;
    private boolean confirmed;

    ConfirmOnceListener(CashPurchaseWidget owner) {
        this.owner = owner;
        this.confirmed = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag swallows repeat clicks, so a double tap cannot call sendCashPurchase twice.
        // Each dialog therefore needs a fresh listener.
        if (!this.confirmed) {
            this.confirmed = true;
            dialog.dismiss();
            this.owner.sendCashPurchase();
            this.owner.okButton.setEnabled(true);
        }
    }
}
