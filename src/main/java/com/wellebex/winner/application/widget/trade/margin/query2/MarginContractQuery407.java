/*
 * Table screen that sends a 112/407 TradeQuery with no extra parameters as a paged request once
 * data is loaded, and the inherited handler takes the reply.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-所有融资融券合约
 */
public class MarginContractQuery407 extends TradeTableBase {

	public MarginContractQuery407(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}

	@Override
	protected void preShow(){
		super.preShow();
		// functionId is assigned after super.preShow(), so this value is the one in place when
		// preShow returns.
		functionId = 407;
	}


	@Override
	protected void initData() {
		TradeRequests.sendQueryPaging(new TradeQuery(112, 407), handler, true);
	}
}
