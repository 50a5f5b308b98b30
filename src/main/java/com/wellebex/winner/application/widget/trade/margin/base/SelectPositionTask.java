/*
 * A Runnable that selects a contract spinner position with animation; onDataReceived posts it to
 * restore the earlier serial number.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

class SelectPositionTask implements Runnable {
	final MarginEntrustWidget widget;
	final int position;

	SelectPositionTask(MarginEntrustWidget widget, int position) {
		this.widget = widget;
		this.position = position;
	}

	@Override
	public void run() {
		widget.contractNoSpinner.setSelection(position, true);
	}
}
