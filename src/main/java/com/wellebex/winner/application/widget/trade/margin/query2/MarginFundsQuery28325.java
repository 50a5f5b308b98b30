/*
 * Table screen that sets functionId to 28325 and loads its rows through
 * TradeRequests.queryMoneyTypeKey. That call receives only the inherited handler, so no query
 * fields are built here.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-余额/余券-融资余额
 */
public class MarginFundsQuery28325 extends TradeTableBase {

	public MarginFundsQuery28325(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 28325;
	}	

	@Override
	protected void initData() {
		TradeRequests.queryMoneyTypeKey(handler);
		
	}
    
}
