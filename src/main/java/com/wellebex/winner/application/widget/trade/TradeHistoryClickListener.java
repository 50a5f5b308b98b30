/*
 * Click handler shared by TradeHistoryWidget's search button and its two date fields.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.zxzqhd.R;

class TradeHistoryClickListener implements View.OnClickListener {
    final TradeHistoryWidget owner;

    TradeHistoryClickListener(TradeHistoryWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.trade_histroy_search) {
            owner.executeQuery();
        } else {
            // Any other view is cast to EditText, so this listener may only be attached to the
            // search button and EditText views.
            owner.showDatePicker((EditText) view);
        }
    }
}
