/*
 * Network callback for a TradeWidget: a successful message carrying an INetworkEvent is handed to
 * the widget's onNetworkEvent, and the finish signal calls the widget's onReset.
 */
package com.wellebex.winner.application.widget.trade;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class TradeMessageHandler extends NetworkEventHandler {
    final TradeWidget owner;

    TradeMessageHandler(TradeWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void onFinished() {
        owner.onReset();
    }

    @Override
    public void onSuccess(Message msg) {
        // Messages with no INetworkEvent payload are dropped without any call to the widget.
        if (msg != null && msg.obj != null
                && msg.obj instanceof INetworkEvent) {
            INetworkEvent networkEvent = INetworkEvent.class.cast(msg.obj);
            owner.onNetworkEvent(networkEvent);
        }
    }

}
