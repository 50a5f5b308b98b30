/*
 * Forwards network responses into DdxWidget.handler14, dropping null events and those with a
 * non-zero return code, so parsing happens on that handler's looper.
 */
package com.wellebex.winner.application.widget.quote.dde;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

class NetResponseListener extends NetworkListener {
	final DdxWidget owner;

	NetResponseListener(DdxWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onNetResponse(INetworkEvent event) {
		if ((null == event) || event.getReturnCode() != 0) {
			return;
		}
		Message msg = owner.handler14.obtainMessage();
		msg.obj = event;
		owner.handler14.sendMessage(msg);
	}
}
