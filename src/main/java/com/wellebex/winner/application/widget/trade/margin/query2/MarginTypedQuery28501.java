/*
 * Table screen that sends a paged 112/28501 query with query_type 1 and no dates, and the
 * inherited handler takes the reply. It shares the function number with MarginFinishContractQuery
 * and MarginTodayQuery, which send query_type 0 and an empty query_type.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-余额/余券-未了结合约
 */
public class MarginTypedQuery28501 extends TradeTableBase {

	public MarginTypedQuery28501(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 28501;
	}
	

	@Override
	protected void initData() {
		TradeQuery query = new TradeQuery(112, 28501);
		query.setInfoByParam("query_type", "1");
		TradeRequests.sendQueryPaging(query, handler, true);
	}
    
}
