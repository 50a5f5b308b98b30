/*
 * Opens a date picker on ConventionRzPage's end-date field when clicked. The field is fetched from
 * the owner on each click and cast to EditText, so it must be one.
 */
package com.wellebex.winner.application.widget.trade.convention;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

class RzEndDateClickListener implements View.OnClickListener {


    final ConventionRzPage owner;

    RzEndDateClickListener(final ConventionRzPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showDatePicker(owner.getContext(), (EditText) owner.getTradeInfo().getTextView(QueryField.end_date));
    }
}
