// Stand-in for the vendor SDK's internals: an event posted and not yet answered.
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.event.NetworkEvent;

import java.util.concurrent.ScheduledFuture;

class PendingEvent {
	final NetworkEvent event;
	final Handler handler;
	ScheduledFuture<?> timeOut;
	private boolean done;

	PendingEvent(NetworkEvent event, Handler handler) {
		this.event = event;
		this.handler = handler;
	}

	synchronized boolean finish() {
		if (done) {
			return false;
		}
		done = true;
		if (timeOut != null) {
			timeOut.cancel(false);
		}
		return true;
	}
}
