/*
 * Runs after a 403 reply in EtfSharePurchaseWidget.onNetworkEvent and writes the query's
 * enable_amount value into the widget's balanceText.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class AmountRefreshRunnable implements Runnable {
    final EtfSharePurchaseWidget owner;
    final TradeQuery query;

    AmountRefreshRunnable(EtfSharePurchaseWidget owner, TradeQuery query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        // If the lookup throws, this "0" is what gets shown.
        String amount = "0";

        try {
            amount = this.query.getInfoByParam("enable_amount");
        } catch (Exception ignored) {
            ;
        }

        // balanceText stays null until preShow looks it up.
        if (this.owner.balanceText != null) {
            this.owner.balanceText.setText(amount);
        }
    }
}
