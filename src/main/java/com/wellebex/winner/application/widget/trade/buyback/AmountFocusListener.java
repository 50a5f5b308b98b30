/*
 * Turns focus changes on the amount field into an event of type 4098 sent through the widget's
 * registerEvent. On gaining focus the message carries the view and arg1 1; on losing focus obj
 * stays null and arg1 0.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

class AmountFocusListener implements View.OnFocusChangeListener {
    final BuybackOpenWidget widget;

    AmountFocusListener(BuybackOpenWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Message message = new Message();
        if (hasFocus) {
            message.obj = view;
            message.arg1 = 1;
        }
        MessageHolder messageHolder = new MessageHolder(4098, message);
        this.widget.registerEvent(messageHolder);
    }
}
