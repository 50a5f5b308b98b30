/*
 * Handles replies to BalanceUpdater.requestBalance. A function 405 reply is parsed into a
 * TradeQuery at row 0, and a BalanceTextUpdater2 is posted to fill the owner's balanceView.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class BalanceHandler extends NetworkEventHandler {
    final BalanceUpdater owner;

    BalanceHandler(BalanceUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        // Any other function id is ignored.
        if (event.getFunctionId() == 405) {
            TradeQuery query = new TradeQuery(event.getMessageBody());
            query.setIndex(0);
            post(new BalanceTextUpdater2(this, query));
        }
    }

    @Override
    public void onFinished() {
    }
}
