/*
 * Stores the picked date in the widget, shifting DatePicker's zero-based month to 1-12, then
 * writes it into the active date field.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final DateRangeQueryWidget owner;

  DateSetListener(DateRangeQueryWidget owner) {
    this.owner = owner;
  }

  public void onDateSet(DatePicker view, int year, int month, int day) {
    owner.year = year;
    owner.month = month + 1;
    owner.day = day;
    owner.updateDateText();
  }
}
