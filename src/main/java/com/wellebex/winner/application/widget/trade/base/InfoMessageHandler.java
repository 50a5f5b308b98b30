/*
 * Forwards every successful network reply, whatever its function id, to
 * TradeInfoWidget.handleQueryResult as the function id and raw body bytes. The widget parses and
 * displays them. onFinished does nothing.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class InfoMessageHandler extends NetworkEventHandler {
    final TradeInfoWidget owner;

    InfoMessageHandler(TradeInfoWidget owner) {
        this.owner = owner;
    }

    @Override
	public void onSuccess(final Message msg) {
		INetworkEvent event = (INetworkEvent)msg.obj;
		int functionId = event.getFunctionId();
		byte[] buffer = event.getMessageBody();
		owner.handleQueryResult(functionId, buffer);
	}
	
	@Override
	public void onFinished() {
	}
}
