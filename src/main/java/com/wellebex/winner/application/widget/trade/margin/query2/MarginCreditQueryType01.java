/*
 * Table screen that sets functionId to 705 and loads its data through
 * TradeRequests.queryMoneyTypeTag, with first argument 0, the inherited handler and tag "01".
 * MarginCreditQueryType02 and MarginCreditQueryType05 differ from it only in that tag.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用资金查询(资金余额、冻结金额、可取金额)
 */
public class MarginCreditQueryType01 extends TradeTableBase {

    public MarginCreditQueryType01(Context context, Widget parentWidget, ViewGroup handlerLayout) {
        super(context, parentWidget, handlerLayout);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 705;
	}

	@Override
    protected void initData() {
         TradeRequests.queryMoneyTypeTag(0, handler, "01");
   }

}
