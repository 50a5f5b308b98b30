/*
 * Opens FundsReserveSetWidget's date picker whenever the expiry-date field gains focus; losing
 * focus does nothing.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.view.View;

class ExpiryDateFocusListener implements View.OnFocusChangeListener {
	final FundsReserveSetWidget owner;

	ExpiryDateFocusListener(FundsReserveSetWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.showExpiryDatePicker();
		}
	}
}
