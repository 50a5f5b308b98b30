/*
 * Runnable that calls resetState on the pull view, so that a reset asked for off the main thread
 * runs once the view posts it.
 */
package com.wellebex.winner.items.pulllist;

class ResetRunnable implements Runnable {
	final PullToRefreshAdapterViewBase view;

	ResetRunnable(PullToRefreshAdapterViewBase view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		view.resetState();
	}
}
