/*
 * Table screen with no fixed column that, on data load, sends a 112/28502 TradeQuery with no
 * parameters as a paged request, with the reply going to the inherited handler. preShow sets
 * functionId to the same 28502 after the base setup.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-当前债券作为担保物
 */
public class MarginContractQuery28502 extends TradeTableBase {

	public MarginContractQuery28502(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}

	@Override
	protected boolean hasFixedColumn() {
		return false;
	}

	@Override
	protected void preShow(){
		super.preShow();
		functionId = 28502;
	}


	@Override
	protected void initData() {
		TradeRequests.sendQueryPaging(new TradeQuery(112, 28502), handler, true);
	}
}
