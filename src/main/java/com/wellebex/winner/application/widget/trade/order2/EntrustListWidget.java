/*
 * Table for function 401: preShow sets the id on the base table and initData asks
 * TradeRequests.queryEntrust401 to fill it, with replies going to the widget's handler.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class EntrustListWidget extends TradeTableBase {

	public EntrustListWidget(Context context, Widget perent, ViewGroup fui) {
		super(context, perent, fui);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 401;
	}

	@Override
	protected void initData() {
		TradeRequests.queryEntrust401(handler);
	}

}
