/*
 * Writes a date picked for a TradeEntrustWidget into its date target as a yyyyMMdd number string.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class TradeDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final TradeEntrustWidget owner;

    TradeDatePickerListener(TradeEntrustWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // date as a yyyyMMdd number
        int date = year * 10000 + (month + 1) * 100 + day;
        // Packing by multiplication pads month and day with zeros for free, e.g. month index 0 and
        // day 7 contribute 107.
        owner.setTextOnUi(owner.dateTarget, String.valueOf(date));
    }
}
