package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into the agreement's date field as yyyyMMdd.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final CashProtectAgreementPage owner;

	DateSetListener(CashProtectAgreementPage page) {
		this.owner = page;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// Picker months are zero-based.
		this.owner.dateEdit.setText(String.valueOf(year * 10000 + 100 * (month + 1) + day));
	}
}
