/*
 * Opens CashProtectAgreementPage's date picker each time its date field gains focus; losing focus
 * is ignored.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.view.View;

class LegacyDateFocusListener implements View.OnFocusChangeListener {
	final CashProtectAgreementPage owner;

	LegacyDateFocusListener(CashProtectAgreementPage owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.showDatePicker();
		}
	}
}
