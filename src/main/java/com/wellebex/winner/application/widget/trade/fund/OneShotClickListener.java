/*
 * Dialog button listener whose first click dismisses the dialog, runs the fund widget's submit and
 * re-enables its submit button.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

/**
 * Runs the owner's submit action only once, then re-enables its submit button.
 */
class OneShotClickListener implements DialogInterface.OnClickListener {
    final FundExchangeWidget owner;
    private boolean clicked;

    OneShotClickListener(FundExchangeWidget owner) {
        this.owner = owner;
        clicked = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!clicked) {
            // Set before submit, so any later click on this same listener does nothing.
            clicked = true;
            dialog.dismiss();
            owner.submit();
            owner.submitButton.setEnabled(true);
        }
    }
}
