/*
 * Runnable, posted to a handler, that writes the dialog's current date into its date label as
 * decimal text.
 */
package com.wellebex.winner.application.widget.quote.util;

class DateTextUpdater implements Runnable {
	final HistoryTrendDialog owner;

	DateTextUpdater(HistoryTrendDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dateView.setText(String.valueOf(owner.date));
	}
}
