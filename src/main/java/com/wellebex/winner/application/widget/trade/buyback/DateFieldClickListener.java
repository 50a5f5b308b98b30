/*
 * Opens a date picker preset to today when BjhgRepurchaseView's date field is clicked; the picked
 * date goes to the view's shared dateListener.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DateFieldClickListener implements View.OnClickListener {

    final BjhgRepurchaseView owner;

    DateFieldClickListener(BjhgRepurchaseView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, in the order
        // DatePickerDialog takes them.
        int i = calendar.get(1);
        int j = calendar.get(2);
        int k = calendar.get(5);
        DatePickerDialog datepickerdialog = new DatePickerDialog(owner.context, owner.dateListener, i, j, k);
        datepickerdialog.setButton("确定", datepickerdialog);
        datepickerdialog.show();
    }
}
