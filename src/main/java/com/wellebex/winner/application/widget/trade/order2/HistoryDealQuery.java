/*
 * Queries historical deals between the start and end dates that the user has entered. preShow sets
 * functionId 411. queryData builds a TradeQuery for that function, chooses the first argument from
 * the account type, and sends it with an optional tag that depends on an extra in the activity
 * intent.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 历史成交查询
 * 
 */
public class HistoryDealQuery extends DateRangeQueryWidget {

    public HistoryDealQuery(Context context, Widget widget, ViewGroup parentGroup) {
        super(context, widget, parentGroup);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 411;
    }

    @Override
    protected void queryData() {
        String lsStartDate = startDateEdit.getText().toString();
        String lsEndDate = endDateEdit.getText().toString();
        TradeQuery packet;
        // Account type 3 builds the query as (112, 411). Any other account type uses (103, 411).
        if (WinnerApplication.getInstance().getServiceManager().getCurrentSession().getTradeAccount().getAccountType() == 3) {
            // 信用
            packet = new TradeQuery(112, 411);
        } else {
            packet = new TradeQuery(103, 411);
        }

        packet.setInfoByParam("start_date", lsStartDate);
        packet.setInfoByParam("end_date", lsEndDate);

        String str = IndexActivity.getInstance().getIntent().getStringExtra("his_deal_id");
        // When the intent's "his_deal_id" is "1-21-4-30" or "1-21-9-1-13", the query adds
        // query_mode "2" and is sent with tag "1". Otherwise it is sent with a null tag.
        if ("1-21-4-30".equals(str) || "1-21-9-1-13".equals(str)) {
            packet.setInfoByParam("query_mode", "2");
            TradeRequests.sendQueryWithTag(packet, handler, "1");
        } else {
            TradeRequests.sendQueryWithTag(packet, handler, null);
        }
    }
}
