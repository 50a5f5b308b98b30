/*
 * Network handler for MarginRepaymentView: each successful message carries an INetworkEvent in
 * obj, and its function id and body go to the view's pendingTask through onMessage.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class RepaymentHandler extends NetworkEventHandler {
    final MarginRepaymentView view;

	RepaymentHandler(MarginRepaymentView view) {
		this.view = view;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent evt = (INetworkEvent) msg.obj;
		view.pendingTask.onMessage(evt.getFunctionId(), evt.getMessageBody());
	}
}
