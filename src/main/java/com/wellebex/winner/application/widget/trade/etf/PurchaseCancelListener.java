/*
 * Negative-button listener of the purchase confirm dialog; it re-enables the OK button that
 * onOkClick disabled and sends nothing.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class PurchaseCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        EtfPurchaseWidget.okButton.setEnabled(true);
    }

    final EtfPurchaseWidget EtfPurchaseWidget;

    PurchaseCancelListener(EtfPurchaseWidget etfpurchasewidget)
    {
         EtfPurchaseWidget = etfpurchasewidget;
    }
}
