/*
 * Handler held by StockRightWidget for network events. It accepts only INetworkEvent messages with
 * return code 0, reads their function id and takes no further action.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class StockRightHandler extends Handler {
	final StockRightWidget widget;
	
	 StockRightHandler(StockRightWidget panel) {
		this.widget = panel;
	}

	/*
	 * (非 Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		if(msg.obj != null && (msg.obj instanceof INetworkEvent))
		{
			final INetworkEvent event = (INetworkEvent)msg.obj;
			if (event.getReturnCode()==0)
			{
				event.getFunctionId();
			}
		}
	}
}
