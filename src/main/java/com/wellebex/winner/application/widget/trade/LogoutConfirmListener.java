/*
 * Carries out the logout when the confirmation dialog's positive button is pressed. It then tells
 * the app whether other accounts remain and hides the parent widget.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    LogoutConfirmListener(TradeMenuWidget parent) {
        this.owner = parent;
    }

    final TradeMenuWidget owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WinnerApplication.getInstance().getServiceManager().logoutCurrent();
        Message msg = new Message();
        // After the current account is logged out, what becomes 5002 if any account is still held
        // and 5000 if none is, so the receiver can tell the two outcomes apart.
        if (WinnerApplication.getInstance().getServiceManager().getAccounts()
                .size() > 0) {
            msg.what = 5002;
        } else {
            msg.what = 5000;
        }
        owner.registerEvent(new MessageHolder(
                1, msg));

        owner.parentWidget.hide();
        // Only the reference is dropped, so the next showMorePopup builds a fresh popup.
        owner.morePopup = null;

    }

}
