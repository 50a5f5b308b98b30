/*
 * Button of the CashPurchaseResultRunnable dialog. It resets the CashPurchaseWidget form first,
 * then posts a MessageHolder with id 7 and an empty Message to it.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class ResultDialogOkListener implements DialogInterface.OnClickListener {
    final CashPurchaseResultRunnable parent;

    ResultDialogOkListener(CashPurchaseResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.owner.onResetClick();
        this.parent.owner.postMessage(new MessageHolder(7, new Message()));
    }
}
