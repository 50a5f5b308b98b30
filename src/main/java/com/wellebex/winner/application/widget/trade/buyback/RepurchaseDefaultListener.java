/*
 * Dialog confirm for a RepurchaseRenewalBase view: dismisses it and calls sendRenewalRequest with
 * flag 1 and no date.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class RepurchaseDefaultListener implements DialogInterface.OnClickListener {

    final RepurchaseRenewalBase owner;

    RepurchaseDefaultListener(RepurchaseRenewalBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.sendRenewalRequest("1", null);
    }
}
