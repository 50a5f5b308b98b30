/*
 * Writes the picked date into the end date field as a yyyyMMdd number; the picker's month is
 * zero-based, hence month + 1, e.g. year Y, month 2, day 9 gives Y * 10000 + 309.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final BuybackOpenWidget widget;

    DateSetListener(BuybackOpenWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        this.widget.endDateEdit.setText(String.valueOf(year * 10000 + 100 * (month + 1) + day));
    }
}
