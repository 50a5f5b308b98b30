/*
 * Table screen that sets functionId to 730 after the base preShow and loads its rows with
 * TradeRequests.queryTrade730. It passes only the inherited handler, which receives the reply.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-待归还融资负债
 */
public class MarginRepaymentQuery extends TradeTableBase {

	public MarginRepaymentQuery(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}

	@Override
	protected void preShow(){
		super.preShow();
		functionId = 730;
	}

	@Override
	protected void initData() {
		TradeRequests.queryTrade730(handler);
	}
    
}
