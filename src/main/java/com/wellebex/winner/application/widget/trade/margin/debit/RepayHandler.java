/*
 * Passes each successful network reply to RepayPanel.handleResponse as a function id and message
 * body; onFinished does nothing.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class RepayHandler extends NetworkEventHandler {
	final RepayPanel panel;

	RepayHandler(RepayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onSuccess(Message msg) {
		// msg.obj carries the reply event, and its function id chooses the branch in
		// handleResponse.
		INetworkEvent event = (INetworkEvent) msg.obj;
		int functionId = event.getFunctionId();
		byte[] data = event.getMessageBody();
		panel.handleResponse(functionId, data);
	}

	@Override
	public void onFinished() {
	}
}
