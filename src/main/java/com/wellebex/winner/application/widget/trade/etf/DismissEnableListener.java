/*
 * Dialog button listener that only re-enables the cash purchase widget's OK button, letting the
 * user try again after backing out.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class DismissEnableListener implements android.content.DialogInterface.OnClickListener
 {

    DismissEnableListener(EtfCashPurchaseWidget etfCashPurchaseWidget)
    {
        widget = etfCashPurchaseWidget;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        widget.okButton.setEnabled(true);
    }

    final EtfCashPurchaseWidget widget;
}
