/*
 * Runnable that FundRedeemPanel posts through runOnUiThread2 to show the enable_amount from a
 * function 403 reply in sellBuyValue.
 */
package com.wellebex.winner.application.widget.trade.order2;

class EnableAmountUpdater implements Runnable {
	final FundRedeemPanel owner;
	final String amountText;

	EnableAmountUpdater(FundRedeemPanel owner, String amountText) {
		this.owner = owner;
		this.amountText = amountText;
	}

	@Override
	public void run() {
		owner.sellBuyValue.setText(amountText);
	}
}
