/*
 * Shows the account list in TradeTableBase's table. initData sends the account query, and
 * functionId becomes 9602 only after the base preShow returns, so base code run inside that call
 * sees the earlier value.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class MultiBankQueryWidget extends TradeTableBase {

	public MultiBankQueryWidget(Context context, Widget parentWidget, ViewGroup bindView) {
		super(context, parentWidget, bindView);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 9602;
	}
	
	@Override
	protected void initData() {
		TradeRequests.queryTrade9602(handler);
	}
}
