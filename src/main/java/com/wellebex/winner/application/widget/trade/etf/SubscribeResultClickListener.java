/*
 * Handles the OK button of the subscription result dialog. It resets the owning
 * FundSubscribeWidget through onResetClick, then sends that widget a MessageHolder with code 7
 * wrapping an empty Message.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class SubscribeResultClickListener implements DialogInterface.OnClickListener {
    final SubscribeResultDialog dialog;

    SubscribeResultClickListener(SubscribeResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.owner.onResetClick();
        Message msg = new Message();
        MessageHolder holder = new MessageHolder(7, msg);

        this.dialog.owner.sendMessage(holder);
    }
}
