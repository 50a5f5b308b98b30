/*
 * Handles the negative button of the logout confirmation by doing nothing, so the dialog just
 * closes and the session stays.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(TradeMenuWidget parent) {
        this.owner = parent;
    }

    final TradeMenuWidget owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
