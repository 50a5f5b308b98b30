/*
 * Re-sends the entrust query for the chosen ETF each time an entry is picked in the redemption
 * widget's stock account spinner, so the available amount follows the account.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.view.View;
import android.widget.AdapterView;

class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {
	final EtfRedemptionWidget widget;

	AccountSpinnerListener(final EtfRedemptionWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		this.widget.sendStockEntrust();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
