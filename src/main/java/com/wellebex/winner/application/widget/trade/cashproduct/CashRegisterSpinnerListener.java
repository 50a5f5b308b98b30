/*
 * When a fund code is chosen, moves the quote cursor to that row, shows the row's fund name in the
 * label and keeps its fund company for submission.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.view.View;
import android.widget.AdapterView;

class CashRegisterSpinnerListener implements AdapterView.OnItemSelectedListener {
	final CashRegisterView registerView;

	CashRegisterSpinnerListener(CashRegisterView view) {
		registerView = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
			long id) {
		// A selection made before the quote reply arrives leaves the label and the company
		// unchanged.
		if (registerView.fundQuery != null) {
			// The position is usable as a row index because the adapter was filled in row order.
			registerView.fundQuery.setIndex(position);
			registerView.textView.setText(registerView.fundQuery.getFundName());
			registerView.fundCompany = registerView.fundQuery.getFundCompany();
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

}
