/*
 * Reports focus changes on the fund widget's amount field by posting event 4098. On gaining focus
 * the message carries the amount field with arg1 1, unlike the code fields' 0; on losing focus,
 * obj stays null and arg1 is 0.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

class ThirdFieldFocusListener implements View.OnFocusChangeListener {
    final FundExchangeWidget owner;
    ThirdFieldFocusListener(FundExchangeWidget owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Message msg = new Message();
        if (hasFocus) { // the field gained focus
            msg.obj = owner.amountEdit;
            msg.arg1 = 1;
        }
        MessageHolder mh = new MessageHolder(
                4098,
                msg);
        owner.registerEvent(mh);
    }
}
