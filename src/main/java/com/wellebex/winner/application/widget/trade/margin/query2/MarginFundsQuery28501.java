/*
 * Table screen that sets functionId to 28501 and loads through TradeRequests.queryTrade28501 with
 * only the inherited handler. The sibling 28501 screens instead build their own TradeQuery with a
 * query_type field.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-余额/余券-其他
 */
public class MarginFundsQuery28501 extends TradeTableBase {

	public MarginFundsQuery28501(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 28501;
	}	

	@Override
	protected void initData() {
		TradeRequests.queryTrade28501(handler);
		
	}
    
}
