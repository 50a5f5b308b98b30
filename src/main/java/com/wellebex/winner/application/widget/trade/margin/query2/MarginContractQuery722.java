/*
 * Table screen that, unlike its paged siblings, sends its 112/722 TradeQuery through
 * TradeRequests.sendQueryAlt, passing only the query and the inherited handler that receives the
 * reply.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-合约（信用账户账户分析：分析用合约，信用账户成本计算）
 */
public class MarginContractQuery722 extends TradeTableBase {

	public MarginContractQuery722(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}

	@Override
	protected void preShow(){
		super.preShow();
		functionId = 722;

	}


	@Override
	protected void initData() {		
		// No paging flag is passed, unlike the sendQueryPaging calls the other screens in this
		// package use.
		TradeRequests.sendQueryAlt(new TradeQuery(112, 722), handler);
	}
    
}
