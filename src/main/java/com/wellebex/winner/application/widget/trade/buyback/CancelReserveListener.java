/*
 * Confirm button of CancelReservationView's dialog: dismisses the dialog, then submits flag 1 with
 * the selected row's pre_date through the view's static submitReservation.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

class CancelReserveListener implements DialogInterface.OnClickListener {

    final CancelReservationView owner;

    CancelReserveListener(CancelReservationView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        CancelReservationView.submitReservation(owner, "1", owner.tradeQuery.getInfoByParam("pre_date"));
    }
}
