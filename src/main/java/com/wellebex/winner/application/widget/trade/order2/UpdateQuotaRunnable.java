/*
 * Runnable that writes a captured enable_amount string into StockRationWidget's marketQuotaView
 * when it runs.
 */
package com.wellebex.winner.application.widget.trade.order2;

class UpdateQuotaRunnable implements Runnable {
	final StockRationWidget owner;
	final String enableAmount;

	UpdateQuotaRunnable(StockRationWidget owner, String enableAmount) {
		this.owner = owner;
		this.enableAmount = enableAmount;
	}

	@Override
	public void run() {
		owner.marketQuotaView.setText(this.enableAmount);
	}
}
