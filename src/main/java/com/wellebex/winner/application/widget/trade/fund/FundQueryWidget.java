/*
 * Read-only trade table that sets function id 7414 and loads its rows with
 * TradeRequests.queryTrade7414 on init.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class FundQueryWidget extends TradeTableBase {

	public FundQueryWidget(Context context, Widget parent, ViewGroup viewGroup) {
		super(context, parent, viewGroup);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7414;
	}

	@Override
	protected void initData() {
		// The rows come back through the handler the base table provides.
		TradeRequests.queryTrade7414(handler);
	}

}
