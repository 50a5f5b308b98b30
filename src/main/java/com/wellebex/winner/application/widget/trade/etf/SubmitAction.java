/*
 * Balance query helper for EtfSharePurchaseWidget. query asks TradeRequests.queryExchangeAccount
 * about the host's current code, stock account, isAuthorized flag and exchangeType, with replies
 * going to the host's handler.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.winner.application.widget.trade.base.BalanceQueryHelper;
import com.wellebex.winner.net.TradeRequests;

class SubmitAction extends BalanceQueryHelper {
    final EtfSharePurchaseWidget host;

    SubmitAction(EtfSharePurchaseWidget host) {
        super(host);
        this.host = host;
    }

    @Override
    public void query() {
        TradeRequests.queryExchangeAccount(
                host.handler, host.getCodeText(), host.getStockAccount(),
                host.isAuthorized, host.exchangeType);
    }
}
