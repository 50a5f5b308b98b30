/*
 * Opens a date picker preset to the end date field's value, or to today when the text isn't eight
 * characters long. An eight-character value is read as yyyyMMdd with the month shifted to the
 * picker's zero-based form. The chosen date comes back through the widget's dateSetListener.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

class EndDatePickerListener implements View.OnClickListener {
    final BuybackOpenWidget widget;

    EndDatePickerListener(BuybackOpenWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar field 1 is YEAR, 2 is the zero-based MONTH and 5 is DAY_OF_MONTH.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        String str = this.widget.endDateEdit.getText().toString();
        if (str.length() == 8) {
            year = CommonUtils.parseIntOrDefault(str.substring(0, 4), 2012);
            month = CommonUtils.parseIntOrDefault(str.substring(4, 6), 1) - 1;
            day = CommonUtils.parseIntOrDefault(str.substring(6), 1);
        }
        new DatePickerDialog(this.widget.getContext(), this.widget.dateSetListener, year, month, day).show();
    }
}
