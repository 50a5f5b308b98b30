/*
 * Posted by BalanceHandler. It reaches through the handler to its BalanceUpdater and writes the
 * query's enable_balance value into balanceView, skipping the write while that view is null.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class BalanceTextUpdater2 implements Runnable {
    final BalanceHandler owner;
    final TradeQuery query;

    BalanceTextUpdater2(BalanceHandler owner, TradeQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        if (this.owner.owner.balanceView != null) {
            this.owner.owner.balanceView.setText(this.query.getInfoByParam("enable_balance"));
        }
    }
}
