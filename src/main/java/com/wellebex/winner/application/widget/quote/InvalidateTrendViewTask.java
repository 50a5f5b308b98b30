/*
 * Runnable that calls invalidate on the TrendView given at construction, on whatever thread runs
 * it.
 */
package com.wellebex.winner.application.widget.quote;

class InvalidateTrendViewTask implements Runnable {
	private final TrendView trendView;

	InvalidateTrendViewTask(TrendView trendView) {
		this.trendView = trendView;
	}

	@Override
	public void run() {
		this.trendView.invalidate();
	}
}
