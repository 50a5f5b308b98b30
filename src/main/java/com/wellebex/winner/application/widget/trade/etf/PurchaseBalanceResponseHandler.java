/*
 * Handles the reply to PurchaseBalanceRequester's query. On success, function 405 bodies are
 * parsed into a TradeQuery, and a PurchaseBalanceUpdateTask is posted to write enable_balance into
 * the requester's view. Other ids and onFinished do nothing.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class PurchaseBalanceResponseHandler extends NetworkEventHandler
{

    PurchaseBalanceResponseHandler(PurchaseBalanceRequester purchasebalancerequester)
    {
         requester = purchasebalancerequester;
    }

    @Override
    public void onFinished()
    {
    }

    @Override
    public void onSuccess(Message message)
    {
        INetworkEvent inetworkevent = (INetworkEvent)message.obj;
        // 405: available balance response
        if(inetworkevent.getFunctionId() == 405)
        {
            TradeQuery tradequery = new TradeQuery(inetworkevent.getMessageBody());
            // Selects row 0, the row getInfoByParam will then read.
            tradequery.setIndex(0);
            post(new PurchaseBalanceUpdateTask(this, tradequery));
        }
    }

    final PurchaseBalanceRequester requester;
}
