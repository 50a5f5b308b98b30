/*
 * Runnable posted by BalanceResponseHandler. When it runs, it follows handler, then requester,
 * then balanceView and sets that view to the reply's enable_balance; it does nothing when no view
 * was set.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class BalanceUpdateTask
    implements Runnable
{

    public void run()
    {
        if(responseHandler.requester.balanceView != null)
            responseHandler.requester.balanceView.setText(query.getInfoByParam("enable_balance"));
    }

    final BalanceResponseHandler responseHandler;
    final TradeQuery query;

    BalanceUpdateTask(BalanceResponseHandler balanceresponsehandler, TradeQuery tradequery)
    {
        responseHandler = balanceresponsehandler;
        query = tradequery;
    }
}
