/*
 * Shows the margin debit summary, function 705. preShow always hides the search row, yet queryData
 * still sends whatever the start and end date fields hold, together with money type 0, through
 * sendPacketTag with tag 03.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 借贷汇总（功能号705）
 * 
 */
public class MarginDebitSummaryView extends DateRangeQueryWidget {
    public MarginDebitSummaryView(Context context, Widget root,
            ViewGroup viewContainer) {
        super(context, root, viewContainer);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 705;
        hideSearchRow();
    }

    @Override
    protected void queryData() {
        String startDate = startDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();
        TradeQuery query = new TradeQuery(112, 705);
        query.setInfoByParam("start_date", startDate);
        query.setInfoByParam("end_date", endDate);
        query.setInfoByParam("money_type", "0");
        TradeRequests.sendPacketTag(query, handler, "03");
    }
}
