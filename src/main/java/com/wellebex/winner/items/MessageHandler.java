/*
 * Handler whose messages carry an INetworkEvent in obj. When the event's function id is 731001 it
 * calls MessageCenter.bindMobileNumber; every other id is ignored.
 */
package com.wellebex.winner.items;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.message.MessageCenter;

class MessageHandler extends Handler {

	final MessageSetView view;

	MessageHandler(MessageSetView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		INetworkEvent msgBack = (INetworkEvent) msg.obj;
		int funid = msgBack.getFunctionId();
		if (funid == 731001) {
			MessageCenter.bindMobileNumber();
		}
	}

}
