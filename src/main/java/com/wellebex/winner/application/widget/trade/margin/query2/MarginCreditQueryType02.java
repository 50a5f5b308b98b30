/*
 * Table screen that sets functionId to 705 and loads through TradeRequests.queryMoneyTypeTag with
 * first argument 0 and the inherited handler, which receives the reply.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用资金查询(A股、B股可用资金)
 */
public class MarginCreditQueryType02 extends TradeTableBase {

    public MarginCreditQueryType02(Context context, Widget parentWidget, ViewGroup handlerLayout) {
        super(context, parentWidget, handlerLayout);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 705;
	}

	@Override
    protected void initData() {
         // The string "02" is the only value that separates this request from the ones made by the
         // "01" and "05" screens.
         TradeRequests.queryMoneyTypeTag(0, handler, "02");
    }

}
