/*
 * Confirm button of BjhgRepurchaseView's date dialog: dismisses it and submits flag 0 with the
 * text dateField holds at click time.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class RepurchaseDateConfirmListener implements DialogInterface.OnClickListener {

    final BjhgRepurchaseView owner;

    RepurchaseDateConfirmListener(BjhgRepurchaseView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        BjhgRepurchaseView.submitReservation(owner, "0", owner.dateField.getText().toString());
    }
}
