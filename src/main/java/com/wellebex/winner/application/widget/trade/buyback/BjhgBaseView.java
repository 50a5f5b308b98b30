/*
 * Lists the rows of trade query 7721 in a paged table. BjhgImmediateRepurchaseView extends it,
 * keeps its preShow and replaces initData.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * 报价回购列表
 */
public class BjhgBaseView extends TradeTableBase {

	public BjhgBaseView(Context context, Widget host, ViewGroup viewgroup) {
		super(context, host, viewgroup);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Assigned after super.preShow, so this value is the one in place once preShow returns.
		functionId = 7721;
	}

	@Override
	protected void initData() {
		TradeRequests.sendPacketWithPaging(new TradeQuery(103, 7721), handler, true);
	}
}
