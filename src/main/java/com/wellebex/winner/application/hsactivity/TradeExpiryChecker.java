/*
 * Fires after the trading idle period. If trading is still logged in and the current session is
 * not exempt, it locks trading and shows an expiry dialog whose confirm button is
 * TradeLockConfirmListener.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;

import com.wellebex.winner.application.base.WinnerApplication;

class TradeExpiryChecker implements Runnable {
	final IndexActivity activity;

	TradeExpiryChecker(IndexActivity activity) {
		this.activity = activity;
	}

    public void run() {
        // When logged out or exempt, nothing happens and nothing is reposted here. The next touch
        // in IndexActivity re-arms the timer.
        if (WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn()) {
            if (!WinnerApplication.getInstance().getServiceManager().getCurrentSession().isTimeoutExempt()) {
                WinnerApplication.getInstance().getServiceManager().lockTrade();
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("交易过期");
                dialog.setMessage("由于您长时间没有进行操作，交易已锁定。");
                dialog.setPositiveButton("确定", new TradeLockConfirmListener(this));
                dialog.show();
            }
        }
    }
}
