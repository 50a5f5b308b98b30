package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

/**
 * "登录交易" on the upload dialog: opens the trade tab (event 1, what 5002), where the login shows.
 */
class NoOpDialogListener implements android.content.DialogInterface.OnClickListener
{

    final QuoteListWidget owner;

    NoOpDialogListener(QuoteListWidget qlw)
    {
        owner = qlw;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        Message message = new Message();
        message.what = 5002;
        owner.registerEvent(new MessageHolder(1, message));
    }
}
