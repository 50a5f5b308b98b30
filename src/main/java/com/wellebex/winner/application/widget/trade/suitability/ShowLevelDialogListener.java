/*
 * Answers the result dialog's "no" button by opening the page's level dialog, so the user can set
 * a level by hand.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.content.DialogInterface;

class ShowLevelDialogListener implements DialogInterface.OnClickListener {

    final SuitableResultHandler handler;

    ShowLevelDialogListener(SuitableResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.page.showLevelDialog();
    }
}
