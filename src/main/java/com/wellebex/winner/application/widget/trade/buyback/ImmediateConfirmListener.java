/*
 * Confirm button of the immediate repurchase dialog: dismisses it, then calls commitImmediate,
 * which sends the row selected on click.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class ImmediateConfirmListener implements DialogInterface.OnClickListener {

    final BjhgImmediateRepurchaseView owner;

    ImmediateConfirmListener(BjhgImmediateRepurchaseView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        owner.commitImmediate();
    }
}
