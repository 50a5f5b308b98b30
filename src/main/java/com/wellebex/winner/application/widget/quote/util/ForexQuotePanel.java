/*
 * Quote panel for the foreign exchange list. Each request first notifies the callback, then calls
 * TradeRequests.queryForex for the absolute value of fetchCount rows from startIndex, and keeps
 * the returned request id.
 */
package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 外汇类面板
 */
public class ForexQuotePanel extends BaseSelector {

	public ForexQuotePanel(Widget widget) {
		super(widget);
	}
	
	@Override
	public void requestData() {
		callback.onRequest();
		requestId = TradeRequests.queryForex(widget.getHandler(), startIndex, Math.abs(fetchCount), null, null, null, null);
	}

	@Override
	public String getSelectedName() {
		return "外汇";
	}
}
