/*
 * Posted by EtfSharePurchaseWidget for a 405 reply. It copies the enable_balance value of the
 * query's current row into balanceText, and skips the write while that view is unbound.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class BalanceRefreshRunnable implements Runnable {
    final EtfSharePurchaseWidget owner;
    final TradeQuery query;

    BalanceRefreshRunnable(EtfSharePurchaseWidget owner, TradeQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        if (this.owner.balanceText != null) {
            this.owner.balanceText.setText(this.query.getInfoByParam("enable_balance"));
        }
    }
}
