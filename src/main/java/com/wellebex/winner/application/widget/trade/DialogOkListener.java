/*
 * Leaves the OK button of the session-end message dialog without extra work, so pressing it just
 * closes the dialog.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    DialogOkListener(TradeMenuWidget parent) {
        owner = parent;
    }

    final TradeMenuWidget owner;

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }

}
