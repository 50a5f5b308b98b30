/*
 * Focus listener that posts a type 4098 message to the entrust widget on every focus change. It
 * then passes the change on to a wrapped listener when one was given.
 */
package com.wellebex.winner.application.widget.trade;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

class FocusLogListener implements android.view.View.OnFocusChangeListener
{
    final TradeEntrustWidget owner;
    private final android.view.View.OnFocusChangeListener formListener;

    FocusLogListener(TradeEntrustWidget tradeentrustwidget)
    {
        this(tradeentrustwidget, null);
    }

    /** Also tells the form's own listener of the field (its lookups on leaving a field). */
    FocusLogListener(TradeEntrustWidget tradeentrustwidget, android.view.View.OnFocusChangeListener formListener)
    {
        owner = tradeentrustwidget;
        this.formListener = formListener;
    }

    public void onFocusChange(View view, boolean flag)
    {
        Message message = new Message();
        // On gaining focus the message carries the view and arg1 set to 1. On losing focus it goes
        // out empty, with obj null and arg1 0.
        if (flag)
        {
            message.obj = view;
            message.arg1 = 1;
        }
        MessageHolder messageholder = new MessageHolder(4098, message);
        owner.postMessage(messageholder);
        if (formListener != null)
            formListener.onFocusChange(view, flag);
    }
}
