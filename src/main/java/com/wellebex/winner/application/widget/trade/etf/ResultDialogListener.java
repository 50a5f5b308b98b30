/*
 * Button listener of the cash purchase result dialog. It resets that widget's form with
 * onResetClick, then registers event 7 with an empty message, mirroring PurchaseResultListener.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class ResultDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.widget.onResetClick();
        Message message = new Message();
        MessageHolder messageholder = new MessageHolder(7, message);
        dialog.widget.registerEvent(messageholder);
    }

    final ResultDialogRunnable dialog;

    ResultDialogListener(ResultDialogRunnable resultdialogrunnable)
    {
        dialog = resultdialogrunnable;
    }
}
