/*
 * Renewal-list variant of the buyback table. It replaces the base's function id with 7727 and
 * loads its rows with a renewal-list request instead of the base query.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

public class RepurchaseRenewal extends RepurchaseRenewalBase{

	public RepurchaseRenewal(Context ctx, Widget parent, ViewGroup container) {
		super(ctx, parent, container);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7727;
	}

	@Override
	protected void initData() {
		//请求续购列表
		TradeRequests.requestRenewalList((Handler) handler);
	}
}
