/*
 * Turns a view's focus change into an application event with code 4098, tagged with this
 * listener's simple class name.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

class FocusChangeListener implements View.OnFocusChangeListener {
    final LinkageViewGroup owner;

    FocusChangeListener(LinkageViewGroup linkageViewGroup) {
        this.owner = linkageViewGroup;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean hasFocus) {
        Message focusMsg = new Message();
        // On focus gain the message carries the view and arg1 = 1; on focus loss obj stays null
        // and arg1 stays 0.
        if (hasFocus) {
            focusMsg.obj = v;
            focusMsg.arg1 = 1;
        }
        MessageHolder holder = new MessageHolder(4098, focusMsg);
        holder.setExtra(getClass().getSimpleName());
        WinnerApplication.enqueueEvent(holder);
    }
}
