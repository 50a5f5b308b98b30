/*
 * Shows a network event's error text as a short toast using the application context.
 */
package com.wellebex.winner.application.widget.message;

import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

class ToastRunnable implements Runnable {

	private final MessageEventHandler handler;
	final INetworkEvent event;

	ToastRunnable(MessageEventHandler handler, INetworkEvent event) {
		this.handler = handler;
		this.event = event;
	}

	public void run() {
		Toast.makeText(WinnerApplication.getInstance(), event.getErrorInfo(),
				Toast.LENGTH_SHORT).show();
	}
}
