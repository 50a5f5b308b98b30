/*
 * Shows a table filled by one unpaged query built with 112 and 722; the repay forms parse replies
 * with this same id 722 as MarginSloDebitQuery.
 */
package com.wellebex.winner.application.widget.trade.margin.slo;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * 转融券合约查询
 */
public class TransferReturnQueryWidget extends TradeTableBase {

	public TransferReturnQueryWidget(Context context, Widget parent,
			ViewGroup viewGroup) {
		super(context, parent, viewGroup);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		// Kept equal to the 722 that initData sends.
		functionId=722;
	}
	
	@Override
	protected void initData() {
		TradeQuery query=new TradeQuery(112, 722);
		TradeRequests.sendQueryAlt(query, handler);
	}
}
