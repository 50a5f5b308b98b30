/*
 * Serves as QuoteMainWidget.networkHandler. It takes only INetworkEvent messages with return code
 * zero and reads their function id without acting on it further.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class NetworkEventHandler extends Handler {

	final QuoteMainWidget quoteWidget;
	
	NetworkEventHandler(QuoteMainWidget quoteWidget){
		this.quoteWidget = quoteWidget;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent ne = (INetworkEvent) msg.obj;
			if (ne.getReturnCode() == 0) {
				ne.getFunctionId();
			}
		}
	}

}
