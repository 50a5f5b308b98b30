/*
 * Runnable that copies the enable_balance field of the TradeQuery's current row into the cash
 * purchase widget's sellBuyTv, and skips the write when that view is null.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class BalanceTextUpdater
    implements Runnable
{

    public void run()
    {
        if(widget.sellBuyTv != null)
            widget.sellBuyTv.setText(query.getInfoByParam("enable_balance"));
    }

    final EtfCashPurchaseWidget widget;
    final TradeQuery query;

    BalanceTextUpdater(EtfCashPurchaseWidget etfCashPurchaseWidget, TradeQuery tradequery)
    {
        widget = etfCashPurchaseWidget;
        query = tradequery;
    }
}
