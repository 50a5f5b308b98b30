/*
 * Handles the reply to BalanceRequester's query. On success, function 405 bodies are parsed into a
 * TradeQuery, and a BalanceUpdateTask is posted to write the balance into the requester's view.
 * Other function ids and onFinished do nothing.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class BalanceResponseHandler extends NetworkEventHandler
{

    BalanceResponseHandler(BalanceRequester balancerequester)
    {
        requester = balancerequester;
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
            // Selects row 0, so getInfoByParam reads the first record.
            tradequery.setIndex(0);
            post(new BalanceUpdateTask(this, tradequery));
        }
    }

    final BalanceRequester requester;
}
