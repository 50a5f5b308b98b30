/*
 * A Runnable that, once posted, attaches the adapter built by CashRegisterHandler to the view's
 * fund code spinner.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

class CashRegisterListUpdater implements Runnable {
	final CashRegisterHandler handler;

	CashRegisterListUpdater(CashRegisterHandler cashRegisterHandler) {
		handler = cashRegisterHandler;
	}

	@Override
	public void run() {
		handler.registerView.spinner.setAdapter(handler.registerView.adapter2);
	}
}
