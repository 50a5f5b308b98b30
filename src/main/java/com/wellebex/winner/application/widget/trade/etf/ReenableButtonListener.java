/*
 * Dialog button handler for CashPurchaseWidget that only re-enables okButton, whichever button
 * index is passed.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class ReenableButtonListener implements DialogInterface.OnClickListener {
    final CashPurchaseWidget owner;

    ReenableButtonListener(CashPurchaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.okButton.setEnabled(true);
    }
}
