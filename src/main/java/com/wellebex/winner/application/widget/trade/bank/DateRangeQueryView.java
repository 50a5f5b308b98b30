/*
 * Date range query view that picks its request from the current session's level. initExtra reads
 * the level into queryMode and sets the inherited functionId. queryData then sends a TradeQuery
 * with the start and end dates typed into the two inherited edit fields, and the inherited handler
 * receives the reply.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class DateRangeQueryView extends DateRangeQueryWidget {
    private int queryMode = 1;

    public DateRangeQueryView(Context context, Widget widget, ViewGroup root) {
        super(context, widget, root);
    }

    @Override
    protected void preShow() {
        super.preShow();
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // With no current session the view stays in mode 1.
        queryMode = 1;
        if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null) {
            queryMode = WinnerApplication.getInstance().getServiceManager().getCurrentSession().getLevelInfo().getLevel();
        }
        // Level 2 maps to function id 1012; any other level maps to 418, matching the ids that
        // queryData sends.
        if (queryMode == 2) {
            functionId = 1012;
        } else {
            functionId = 418;
        }
    }

    @Override
    protected void queryData() {
        // The texts are passed on as typed; nothing here checks their format or their order.
        String start = startDateEdit.getText().toString();
        String end = endDateEdit.getText().toString();
        if (queryMode == 2) {
            TradeQuery query = new TradeQuery(111, 1012);
            query.setInfoByParam("start_date", start);
            query.setInfoByParam("end_date", end);
            // Only mode 2 sends with sendQueryForce.
            TradeRequests.sendQueryForce(query, handler);
        } else if (queryMode == 1) {
            TradeQuery query = new TradeQuery(103, 418);
            query.setInfoByParam("start_date", start);
            query.setInfoByParam("end_date", end);
            TradeRequests.sendQueryDirect(query, handler);
        } else if (queryMode == 3) {
            TradeQuery query = new TradeQuery(112, 418);
            query.setInfoByParam("start_date", start);
            query.setInfoByParam("end_date", end);
            TradeRequests.sendQueryDirect(query, handler);
        }
    }
}
