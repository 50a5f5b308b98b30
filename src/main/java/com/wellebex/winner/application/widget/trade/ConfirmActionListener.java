/*
 * Dialog OK-button listener that runs the TradeActionWidget row action for the row index captured
 * when the confirm dialog was built.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final TradeActionHandler owner;

    final int row;

    ConfirmActionListener(TradeActionHandler handler, int index) {
        super();
        owner = handler;
        row = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.performAction(row);
    }

}
