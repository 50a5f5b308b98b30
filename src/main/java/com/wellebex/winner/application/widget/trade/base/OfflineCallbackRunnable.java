/*
 * Runnable that calls onClear on the held OfflineQueryCallback when run; the callback must be
 * non-null.
 */
package com.wellebex.winner.application.widget.trade.base;

class OfflineCallbackRunnable implements Runnable {
	final OfflineLinkageViewGroup group;
	final OfflineQueryCallback callback;

	OfflineCallbackRunnable(OfflineLinkageViewGroup group,
			OfflineQueryCallback callback) {
		this.group = group;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onClear();
	}
}
