/*
 * Date-range query screen that uses function id 7453 and sends the start and end dates to
 * TradeRequests.queryByDate.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class FundAmountWidget extends DateRangeQueryWidget {

    public FundAmountWidget(Context context, Widget parent, ViewGroup container) {
        super(context, parent, container);
    }

    @Override
    protected void preShow() {
        // Set before super.preShow(), so the value is already in place while the base class sets
        // up.
        functionId = 7453;
        super.preShow();
    }

    protected void queryData() {
        // Both dates are sent exactly as typed, with no checks here.
        TradeRequests.queryByDate(startDateEdit.getText().toString(), endDateEdit.getText().toString(), (Handler) handler);
    }
}
