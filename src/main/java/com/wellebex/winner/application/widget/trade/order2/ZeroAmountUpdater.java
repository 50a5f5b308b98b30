/*
 * Posted by FundRedeemPanel to show 0 in sellBuyValue when a function 403 reply has no rows.
 */
package com.wellebex.winner.application.widget.trade.order2;

class ZeroAmountUpdater implements Runnable {
	final FundRedeemPanel owner;

	ZeroAmountUpdater(FundRedeemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sellBuyValue.setText("0");
	}
}
