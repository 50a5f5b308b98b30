/*
 * Table screen that sets functionId to 705 and loads through TradeRequests.queryMoneyTypeTag with
 * first argument 0 and the inherited handler.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用资金查询(融资融券授信额度)
 */
public class MarginCreditQueryType05 extends TradeTableBase {

    public MarginCreditQueryType05(Context context, Widget parentWidget, ViewGroup handlerLayout) {
        super(context, parentWidget, handlerLayout);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 705;
    }

    @Override
    protected void initData() {
        // The tag "05" is the only value that separates this request from the "01" and "02"
        // screens, which otherwise make the same call.
        TradeRequests.queryMoneyTypeTag(0, handler, "05");
    }

}
