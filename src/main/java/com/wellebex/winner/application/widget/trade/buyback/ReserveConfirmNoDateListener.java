/*
 * Dialog confirm for a RepurchaseRenewalBase view: dismisses it and sends a renewal request with
 * flag 2 and a null date.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class ReserveConfirmNoDateListener implements DialogInterface.OnClickListener {

    final RepurchaseRenewalBase owner;

    ReserveConfirmNoDateListener(RepurchaseRenewalBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.sendRenewalRequest("2", null);
    }
}
