/*
 * Runs the MarketSelector's follow-up request after the block codes have been stored and blockMode
 * set.
 */
package com.wellebex.winner.application.widget.quote.util;

class SpecialBlockRefreshTask implements Runnable {
	final SpecialBlockHandler owner;

	SpecialBlockRefreshTask(SpecialBlockHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.requestData();
	}
}
