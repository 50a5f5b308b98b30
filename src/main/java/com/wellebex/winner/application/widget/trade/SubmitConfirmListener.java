/*
 * Positive button of the entrust confirmation dialog; pressing it runs the widget's doSubmit.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class SubmitConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final TradeEntrustWidget owner;

    SubmitConfirmListener(TradeEntrustWidget tradeentrustwidget)
    {
        owner = tradeentrustwidget;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.doSubmit();
    }
}
