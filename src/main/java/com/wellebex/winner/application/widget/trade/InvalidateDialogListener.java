/*
 * Dialog button handler that calls invalidate on the login widget's validateImage and does nothing
 * else.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class InvalidateDialogListener implements android.content.DialogInterface.OnClickListener
{
    final TradeLoginWidget owner;

    InvalidateDialogListener(TradeLoginWidget tradeloginwidget)
    {
        owner = tradeloginwidget;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.validateImage.invalidate();
    }
}
