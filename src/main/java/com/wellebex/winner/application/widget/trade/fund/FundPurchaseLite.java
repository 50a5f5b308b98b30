/*
 * A table page that sets functionId 7410 after the base preShow. For its initial data it queries
 * direction through TradeRequests with the page handler and false.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class FundPurchaseLite extends TradeTableBase {

	public FundPurchaseLite(Context context, Widget parent, ViewGroup resource) {
		super(context, parent, resource);
		
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7410;
	}

	@Override
	protected void initData() {
		TradeRequests.queryDirection(handler, false);
	}

}
