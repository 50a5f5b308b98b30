/*
 * Runnable that opens the owner's agreement choice dialog from the owner's current quote query.
 */
package com.wellebex.winner.application.widget.trade.order;

class AgreementChoiceTask implements Runnable {

	final ThirdMarketEntrustBase owner;

	AgreementChoiceTask(ThirdMarketEntrustBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fillFromQuote(owner.quoteQuery);
	}
}
