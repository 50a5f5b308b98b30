/*
 * Confirm button of BjhgRepurchaseView's dateless dialog: dismisses it and submits flag 0 with a
 * null date, sent as an empty date.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class RepurchaseConfirmListener implements DialogInterface.OnClickListener {

    final BjhgRepurchaseView owner;

    RepurchaseConfirmListener(BjhgRepurchaseView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        BjhgRepurchaseView.submitReservation(owner, "0", null);
    }
}
