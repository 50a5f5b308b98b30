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
	public void refresh() {
		pendingTask.cancel();
		// The absolute value of pageSize is sent, so a negative size still gives a positive count.
		requestId = TradeRequests.queryForex(widget.getHandler(), marketType, Math.abs(pageSize), null, null, null, null);
	}

	@Override
	public String getCurrentName() {
		return "外汇";
	}
}
