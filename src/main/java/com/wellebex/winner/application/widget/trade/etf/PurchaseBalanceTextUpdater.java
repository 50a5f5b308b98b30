/*
 * Runnable given to runOnUiThread2 by EtfPurchaseWidget's 405 branch. It sets sellBuyText to the
 * reply's enable_balance, or does nothing if preShow never bound that view.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

class PurchaseBalanceTextUpdater
    implements Runnable
{

    public void run()
    {
        if(EtfPurchaseWidget.sellBuyText != null)
            EtfPurchaseWidget.sellBuyText.setText(query.getInfoByParam("enable_balance"));
    }

    final EtfPurchaseWidget EtfPurchaseWidget;
    final TradeQuery query;

    PurchaseBalanceTextUpdater(EtfPurchaseWidget etfpurchasewidget, TradeQuery tradequery)
    {
         EtfPurchaseWidget = etfpurchasewidget;
        query = tradequery;
    }
}
