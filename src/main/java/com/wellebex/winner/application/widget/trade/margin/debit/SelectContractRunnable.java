/*
 * Selects a given position in RepayPanel's contract spinner; onContractList posts it to the UI
 * thread after reloading the list.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

class SelectContractRunnable implements Runnable {
	final RepayPanel panel;
	final int position;

	SelectContractRunnable(RepayPanel panel, int position) {
		this.panel = panel;
		this.position = position;
	}

	public void run() {
		panel.contractSpinner.setSelection(position, true);
	}
}
