/*
 * Runnable that writes the price string captured at construction into the presenter's price field
 * through setTextOnUi when run.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.winner.model.QueryField;

class PriceUpdater implements Runnable {
	final OptionEntrustPresenter page;
	final String priceText;

	PriceUpdater(OptionEntrustPresenter page, String priceText) {
		this.page = page;
		this.priceText = priceText;
	}

	@Override
	public void run() {
		page.getTradeInfo().setTextOnUi(QueryField.price, priceText);
	}
}
