/*
 * Writes the date chosen in a DatePickerDialog into an EditText as a yyyyMMdd string, the same
 * form TradeHistoryWidget.showDatePicker parses back.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

class HistoryDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final TradeHistoryWidget owner;

    final EditText text;

    HistoryDatePickerListener(TradeHistoryWidget widget, EditText date) {
        super();
        owner = widget;
        this.text = date;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String dateStr = String.valueOf(year);
        // DatePicker months are zero-based; month index 2 with day 5 becomes "0305" after the
        // year.
        month += 1;
        if (month < 10) {
            dateStr += "0";
        }
        dateStr += month;
        if (day < 10) {
            dateStr += "0";
        }
        dateStr += day;
        text.setText(dateStr);
    }
}
