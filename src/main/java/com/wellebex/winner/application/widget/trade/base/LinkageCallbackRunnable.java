/*
 * Runnable that, when run, calls onClear on the held LinkageQueryCallback; the callback must be
 * non-null.
 */
package com.wellebex.winner.application.widget.trade.base;

class LinkageCallbackRunnable implements Runnable {
	final LinkageViewGroup group;
	final LinkageQueryCallback callback;

	LinkageCallbackRunnable(LinkageViewGroup group, LinkageQueryCallback callback) {
		this.group = group;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onClear();
	}
}
