/*
 * Writes the picked date into the owner's dateEdit field as one eight-digit number.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerSetListener implements DatePickerDialog.OnDateSetListener {

    final RepurchaseRenewalBase owner;

    DatePickerSetListener(RepurchaseRenewalBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // Picker months are zero-based, hence j + 1: month index 2 and day 7 add 300 + 7 to year
        // times 10000.
        int l = 100 * (j + 1) + i * 10000 + k;
        owner.dateEdit.setText(String.valueOf(l));
    }
}
