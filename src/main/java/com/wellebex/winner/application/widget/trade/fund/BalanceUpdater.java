/*
 * Runnable that writes a queried balance into a fund buy widget's sellBuyText when it runs on the
 * UI thread.
 */
package com.wellebex.winner.application.widget.trade.fund;

class BalanceUpdater implements Runnable{
	BalanceUpdater(FundBuyBaseWidget widget,String balance){
		this.outer = widget;
		this.balance = balance;
	}
	
	final FundBuyBaseWidget outer;
	final String balance;

    @Override
    public void run() {
        outer.sellBuyText.setText(balance);
    }
}
