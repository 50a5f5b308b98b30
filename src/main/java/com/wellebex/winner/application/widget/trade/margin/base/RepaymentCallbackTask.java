/*
 * A Runnable that calls onReady on the given RepaymentCallback when run; the view reference is
 * only stored.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

class RepaymentCallbackTask implements Runnable {
    final MarginRepaymentView view;
    final RepaymentCallback callback;

	RepaymentCallbackTask(MarginRepaymentView view, RepaymentCallback callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onReady();
	}

}
