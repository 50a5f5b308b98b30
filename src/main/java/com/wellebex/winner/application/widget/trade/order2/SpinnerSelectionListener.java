/*
 * Spinner selection handler for the entrust widget. Each selection clears sellBuyValue and then
 * calls isInputReady, so input is rechecked with the emptied field. Clearing the selection does
 * nothing.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final StockEntrustWidget owner;

	SpinnerSelectionListener(final StockEntrustWidget dialog) {
		this.owner = dialog;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		this.owner.sellBuyValue.setText("");
		this.owner.isInputReady();
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}
}
