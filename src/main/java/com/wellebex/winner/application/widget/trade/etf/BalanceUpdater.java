/*
 * Fetches the available balance for a CashPurchaseWidget. requestBalance sends a money-type query,
 * and BalanceHandler routes the reply into balanceView. Call setBalanceView before the reply
 * arrives, or the value is dropped.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.widget.TextView;

import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

class BalanceUpdater {
    TextView balanceView;
    final CashPurchaseWidget owner;
    NetworkEventHandler handler;

    BalanceUpdater(CashPurchaseWidget owner) {
        this.owner = owner;
        this.handler = new BalanceHandler(this);
    }

    public void requestBalance() {
        TradeRequests.queryMoneyType(0, this.handler);
    }

    public void setBalanceView(TextView balanceView) {
        this.balanceView = balanceView;
    }
}
