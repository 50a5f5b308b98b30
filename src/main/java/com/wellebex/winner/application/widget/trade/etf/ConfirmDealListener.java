/*
 * Positive-button listener for the cash purchase confirm dialog: the first click closes the
 * dialog, submits the purchase, re-enables the OK button and shows the account selector.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class ConfirmDealListener implements android.content.DialogInterface.OnClickListener
 {

    ConfirmDealListener(EtfCashPurchaseWidget etfCashPurchaseWidget)
    {
        widget = etfCashPurchaseWidget;
        flag = false;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // guards against a second click submitting twice
        if(!flag)
        {
            flag = true;
            dialog.dismiss();
            widget.submitPurchase();
            widget.okButton.setEnabled(true);
            widget.showAccountSelector();
        }
    }

    final EtfCashPurchaseWidget widget;
    /**
     * Never reset, so each instance submits at most once.
     */
    private boolean flag;
}
