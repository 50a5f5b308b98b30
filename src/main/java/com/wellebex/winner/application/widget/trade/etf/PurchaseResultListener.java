/*
 * Button listener of the purchase result dialog. It clears the form through onResetClick, then
 * registers event 7 with an empty message on the widget it reaches through the result runnable.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class PurchaseResultListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        resultRunnable.EtfPurchaseWidget.onResetClick();
        Message message = new Message();
        MessageHolder messageholder = new MessageHolder(7, message);
        resultRunnable.EtfPurchaseWidget.registerEvent(messageholder);
    }

    final PurchaseResultRunnable resultRunnable;

    PurchaseResultListener(PurchaseResultRunnable purchaseresultrunnable)
    {
         resultRunnable = purchaseresultrunnable;
    }
}
