/*
 * Starts a money-type-0 balance query for EtfPurchaseWidget and holds the TextView that the
 * response handler's posted task fills; queryBalance creates one requester per request.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.widget.TextView;

import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

class PurchaseBalanceRequester
{

    PurchaseBalanceRequester(EtfPurchaseWidget etfpurchasewidget)
    {
         EtfPurchaseWidget = etfpurchasewidget;
        handler = new PurchaseBalanceResponseHandler(this);
    }

    public void requestBalance()
    {
        TradeRequests.queryMoneyType(0, handler);
    }

    public void setBalanceView(TextView textview)
    {
        balanceView = textview;
    }

    /**
     * Read when the posted task runs; null means the reply is dropped.
     */
    TextView balanceView;
    NetworkEventHandler handler;
    final EtfPurchaseWidget EtfPurchaseWidget;
}
