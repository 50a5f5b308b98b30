/*
 * Copies a TradeQuery's enable_balance value into a CashPurchaseWidget's buySellView, and does
 * nothing while that view is null. The caller decides which thread runs it.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class BalanceTextRunnable implements Runnable {
    final CashPurchaseWidget owner;
    final TradeQuery query;

    BalanceTextRunnable(CashPurchaseWidget owner, TradeQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        if (this.owner.buySellView != null) {
            this.owner.buySellView.setText(this.query.getInfoByParam("enable_balance"));
        }
    }
}
