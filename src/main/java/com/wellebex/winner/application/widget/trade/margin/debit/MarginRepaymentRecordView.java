/*
 * Shows the margin repayment records, function 721. preShow hides the search row, but queryData
 * still sends the start and end dates from the date fields, through sendQueryAlt rather than the
 * sender the other list views use.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 按日期查询（功能号721）
 * 
 */
public class MarginRepaymentRecordView extends DateRangeQueryWidget {

    public MarginRepaymentRecordView(Context context, Widget root,
            ViewGroup viewContainer) {
        super(context, root, viewContainer);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 721;
        hideSearchRow();
    }

    @Override
    protected void queryData() {
        String startDate = startDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();
        TradeQuery query = new TradeQuery(112, 721);
        query.setInfoByParam("start_date", startDate);
        query.setInfoByParam("end_date", endDate);
        TradeRequests.sendQueryAlt(query, handler);
    }
}
