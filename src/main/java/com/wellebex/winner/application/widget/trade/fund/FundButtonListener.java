/*
 * Routes clicks from a FundExchangeWidget's buttons by view id: the submit button runs input
 * validation, the clear button empties the inputs, and any other view is ignored.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class FundButtonListener implements android.view.View.OnClickListener {
	final FundExchangeWidget owner;

	FundButtonListener(FundExchangeWidget widget) {
		owner = widget;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_button:
			owner.validateInput();
			break;

		case R.id.clear_button:
			owner.clearInputs();
			break;

		default:
			break;
		}
	}
}
