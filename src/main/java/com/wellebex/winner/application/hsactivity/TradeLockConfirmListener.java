/*
 * Runs when the trading-lock dialog is confirmed. It enqueues two application events addressed to
 * TradeLoginWidget's simple class name, one holding a Message with what 5000 and then one with
 * what 5002, in that order under id 1. The dialog closes through the standard AlertDialog button
 * behaviour rather than explicitly.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeLoginWidget;
import com.wellebex.winner.message.MessageHolder;

class TradeLockConfirmListener implements DialogInterface.OnClickListener {
	final TradeExpiryChecker expiryChecker;

	TradeLockConfirmListener(TradeExpiryChecker expiryChecker) {
		this.expiryChecker = expiryChecker;
	}

    public void onClick(DialogInterface dialog, int which) {
        Message msg1 = new Message();
        msg1.what = 5000;
        // The TradeLoginWidget simple name is the target passed to MessageHolder, so only the
        // handler registered under that name is meant to receive both events.
        WinnerApplication.enqueueEvent(new MessageHolder(
                1, msg1,
                TradeLoginWidget.class.getSimpleName()));

        Message msg2 = new Message();
        msg2.what = 5002;
        WinnerApplication.enqueueEvent(new MessageHolder(
                1, msg2,
                TradeLoginWidget.class.getSimpleName()));
    }
}
