/*
 * Runnable posted by PurchaseBalanceResponseHandler. When it runs, it follows handler, then
 * requester, then balanceView and writes the reply's enable_balance there; it skips the write when
 * no view was set.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class PurchaseBalanceUpdateTask
    implements Runnable
{

    public void run()
    {
        if(responseHandler.requester.balanceView != null)
            responseHandler.requester.balanceView.setText(query.getInfoByParam("enable_balance"));
    }

    final PurchaseBalanceResponseHandler responseHandler;
    final TradeQuery query;

    PurchaseBalanceUpdateTask(PurchaseBalanceResponseHandler purchasebalanceresponsehandler, TradeQuery tradequery)
    {
         responseHandler = purchasebalanceresponsehandler;
        query = tradequery;
    }
}
