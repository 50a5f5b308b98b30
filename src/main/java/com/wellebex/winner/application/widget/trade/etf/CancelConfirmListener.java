/*
 * Positive-button listener for the cancel-order dialog: a click calls submitCancel, which sends
 * the cancel for the row chosen in onButtonClicked.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class CancelConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        CancelOrderWidget.submitCancel();
    }

    final CancelOrderWidget CancelOrderWidget;

    CancelConfirmListener(CancelOrderWidget cancelorderwidget)
    {
         CancelOrderWidget = cancelorderwidget;
    }
}
