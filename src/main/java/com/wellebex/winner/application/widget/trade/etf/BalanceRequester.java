/*
 * Starts a money-type-0 balance query for the cash purchase widget and keeps the TextView that
 * BalanceResponseHandler's posted task fills with the reply's enable_balance value.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.widget.TextView;

import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

class BalanceRequester
{

    BalanceRequester(EtfCashPurchaseWidget etfCashPurchaseWidget)
    {
        widget = etfCashPurchaseWidget;
        handler = new BalanceResponseHandler(this);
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
     * Read when the posted task runs, not when the request is sent; null means the reply is
     * dropped.
     */
    TextView balanceView;
    NetworkEventHandler handler;
    final EtfCashPurchaseWidget widget;
}
