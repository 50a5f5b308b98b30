/*
 * Writes the picked date into BjhgRepurchaseView.dateField as one eight-digit number.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateFieldSetListener implements DatePickerDialog.OnDateSetListener {

    final BjhgRepurchaseView owner;

    DateFieldSetListener(BjhgRepurchaseView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // Picker months are zero-based, hence j + 1: month index 2 and day 7 add 300 + 7 to year
        // times 10000.
        int l = 100 * (j + 1) + i * 10000 + k;
        owner.dateField.setText(String.valueOf(l));
    }
}
