/*
 * Dialog button handler that only closes the dialog it belongs to and leaves the login widget
 * untouched.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
    final TradeLoginWidget owner;

    DismissDialogListener(TradeLoginWidget tradeloginwidget)
    {
        owner = tradeloginwidget;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
