/*
 * Dialog confirm for a RepurchaseRenewalBase view: dismisses it and sends a renewal request with
 * flag 0 and dateEdit's current text.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class RepurchaseDateListener implements DialogInterface.OnClickListener {

    final RepurchaseRenewalBase owner;

    RepurchaseDateListener(RepurchaseRenewalBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.sendRenewalRequest("0", owner.dateEdit.getText().toString());
    }
}
