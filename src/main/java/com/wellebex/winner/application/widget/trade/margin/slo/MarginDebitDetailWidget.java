/*
 * Shows a table filled by a paged trade query built with 112 and 727, which is sent when initData
 * runs.
 */
package com.wellebex.winner.application.widget.trade.margin.slo;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * 负债查询
 */
public class MarginDebitDetailWidget extends TradeTableBase{

	public MarginDebitDetailWidget(Context context, Widget parent,
			ViewGroup activityGroup) {
		super(context, parent, activityGroup);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Set after super.preShow() and kept equal to the 727 that initData sends.
		functionId = 727;
	}

	@Override
	protected void initData() {
		TradeQuery query = new TradeQuery(112, 727);
		TradeRequests.sendPacketWithPaging(query, handler, true);
	}
}
