/*
 * Reports focus changes on the fund widget's second code field by posting event 4098 through
 * registerEvent. On gaining focus the message carries the in-code field with arg1 0; on losing
 * focus, obj stays null.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

class SecondFieldFocusListener implements View.OnFocusChangeListener {
    final FundExchangeWidget owner;
    SecondFieldFocusListener(FundExchangeWidget owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Message msg = new Message();
        if (hasFocus) { // the field gained focus
            msg.obj = owner.inCodeEdit;
            msg.arg1 = 0;
        }
        MessageHolder mh = new MessageHolder(
                4098,
                msg);
        owner.registerEvent(mh);
    }
}
