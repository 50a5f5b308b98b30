package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into the expiry field as yyyyMMdd.
 */
class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final FundsReserveSetWidget owner;

	ExpiryDateSetListener(FundsReserveSetWidget widget) {
		this.owner = widget;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// Picker months are zero-based.
		this.owner.expiryDateEdit.setText(String.valueOf(year * 10000 + 100 * (month + 1) + day));
	}
}
