/*
 * Quote query button handler: briefly disables the clicked view, then requests third-market quotes
 * through the owner's handler, with a type code chosen by the owner's order type.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.view.View;

import com.wellebex.winner.net.TradeRequests;

class QueryButtonClickListener implements View.OnClickListener {

	final ThirdMarketEntrustBase owner;

	QueryButtonClickListener(ThirdMarketEntrustBase owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.disableClickTemporarily(v);
		// Order types other than IB and IS send an empty type string.
		String orderType = "";
		if (owner.orderType == OrderType.IB) {
			orderType = "6S";
		} else if (owner.orderType == OrderType.IS) {
			orderType = "6B";
		}
		TradeRequests.queryThirdMarketQuote("", orderType, owner.handler, false);
	}
}
