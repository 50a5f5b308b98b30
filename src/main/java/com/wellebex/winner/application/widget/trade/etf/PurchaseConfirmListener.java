/*
 * Positive-button listener of the purchase confirm dialog. The first click closes the dialog,
 * calls submitPurchase and re-enables OK; flag then stays true, so later clicks on the same
 * instance do nothing.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class PurchaseConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        // guards against a second click submitting twice
        if(!flag)
        {
            flag = true;
            dialog.dismiss();
            EtfPurchaseWidget.submitPurchase();
            EtfPurchaseWidget.okButton.setEnabled(true);
        }
    }

    final EtfPurchaseWidget EtfPurchaseWidget;
    private boolean flag;

    PurchaseConfirmListener(EtfPurchaseWidget etfpurchasewidget)
    {
         EtfPurchaseWidget = etfpurchasewidget;
        flag = false;
    }
}
