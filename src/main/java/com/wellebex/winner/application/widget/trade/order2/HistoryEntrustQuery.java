/*
 * Queries historical entrusts between the start and end dates from the date fields. preShow sets
 * functionId 421, and queryData sends a TradeQuery for 421 through sendTradeQuery.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 历史委托查询
 * 
 */
public class HistoryEntrustQuery extends DateRangeQueryWidget {

    public HistoryEntrustQuery(Context context, Widget widget, ViewGroup parentGroup) {
        super(context, widget, parentGroup);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 421;
    }

    @Override
    protected void queryData() {
        String lsStartDate = startDateEdit.getText().toString();
        String lsEndDate = endDateEdit.getText().toString();

        TradeQuery packet;
        // Account type 3 uses (112, 421) and any other type uses (103, 421), matching the choice
        // made in the deal query.
        if (WinnerApplication.getInstance().getServiceManager().getCurrentSession().getTradeAccount().getAccountType() == 3) {
            // 信用
            packet = new TradeQuery(112, 421);
        } else {
            packet = new TradeQuery(103, 421);
        }

        // The date strings are passed exactly as typed. Nothing here checks their format or order.
        packet.setInfoByParam("start_date", lsStartDate);
        packet.setInfoByParam("end_date", lsEndDate);

        TradeRequests.sendTradeQuery(packet, handler);
    }
}
