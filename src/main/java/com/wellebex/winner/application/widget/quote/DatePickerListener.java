/*
 * Packs the date chosen in the popup's date picker into one integer, sends it to the owning popup
 * as a type 2 setting message, and closes the popup.
 */
package com.wellebex.winner.application.widget.quote;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
	
	final KlineSettingPopup owner;
	
	DatePickerListener(KlineSettingPopup owner){
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// date packed as yyyyMMdd, month is zero-based
		owner.sendSettingMessage(2, year * 10000 + (month + 1) * 100 + day);
		owner.hide();
	}
	
}
