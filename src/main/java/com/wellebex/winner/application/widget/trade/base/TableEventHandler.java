/*
 * Relays successful network replies to the owning table as a function id plus message body,
 * skipping replies without a body; the table then checks the function id to decide whether the
 * reply is its own.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class TableEventHandler extends NetworkEventHandler {
    final TradeTableBase owner;

    TableEventHandler(TradeTableBase tradeTableBase) {
        this.owner = tradeTableBase;
    }

    @Override // com.wellebex.winner.tools.NetworkEventHandler
    public void onSuccess(Message msg) {
        INetworkEvent ne = (INetworkEvent) msg.obj;
        int subCode = ne.getFunctionId();
        byte[] data = ne.getMessageBody();
        if (data != null) {
            this.owner.onDataReceived(subCode, data);
        }
    }

    @Override // com.wellebex.winner.tools.NetworkEventHandler
    public void onFinished() {
    }
}
