/*
 * Table widget for function 7707. preShow sets the function id, and initData sends a 7707
 * TradeQuery with paging and no parameters set through the base class handler.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class BuybackQueryWidget extends TradeTableBase{

	public BuybackQueryWidget(Context context, Widget parent, ViewGroup parentView) {
		super(context, parent, parentView);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7707;
	}
	
	@Override
	protected void initData() {
		TradeQuery tradeQuery = new TradeQuery(103, 7707);
		TradeRequests.sendPacketWithPaging(tradeQuery, handler, true);
	}
	
}
