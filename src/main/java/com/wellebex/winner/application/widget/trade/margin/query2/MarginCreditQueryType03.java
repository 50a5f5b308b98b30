/*
 * Table screen that sets functionId to 705 like the other credit screens. Instead of a tagged
 * money-type call, it loads through TradeRequests.queryTrade705 with argument 0 and the inherited
 * handler.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用资金查询(总资产)
 */
public class MarginCreditQueryType03 extends TradeTableBase {

    public MarginCreditQueryType03(Context context, Widget parentWidget, ViewGroup handlerLayout) {
        super(context, parentWidget, handlerLayout);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 705;
    }

    @Override
    protected void initData() {
        // No tag string is passed here, unlike the "01", "02" and "05" variants.
        TradeRequests.queryTrade705(0, handler);
    }

}
