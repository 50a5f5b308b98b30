/*
 * Dialog confirm for a RepurchaseRenewalBase view: dismisses it and sends a renewal request with
 * flag 2 and dateEdit's current text.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class ReserveConfirmDateListener implements DialogInterface.OnClickListener {

    final RepurchaseRenewalBase owner;

    ReserveConfirmDateListener(RepurchaseRenewalBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.sendRenewalRequest("2", owner.dateEdit.getText().toString());
    }
}
