/*
 * Dismiss callback for the trade login popup. When the popup closes while the service manager
 * reports no active login, it posts code 9 with an empty Message through the widget's
 * registerEvent.
 */
package com.wellebex.winner.application.widget.trade;

import android.os.Message;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.DismissCallback;
import com.wellebex.winner.message.MessageHolder;

class LoginRequiredListener implements DismissCallback {
    final TradeLoginWidget widget;

    LoginRequiredListener(TradeLoginWidget receiver) {
        this.widget = receiver;
    }

    @Override
    public void onDismissed() {
        if (!WinnerApplication.getInstance().getServiceManager().isLoggedIn()){
            // An empty Message is enough; only the holder code 9 carries meaning here.
            Message tmp = new Message();
            MessageHolder msgHolder = new MessageHolder(9, tmp);
            widget.registerEvent(msgHolder);
        }
    }

}
