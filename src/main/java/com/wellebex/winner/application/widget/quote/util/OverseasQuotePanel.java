/*
 * Quote panel for the overseas index list. Each request first notifies the callback, then calls
 * TradeRequests.queryGlobalStockIndex for the absolute value of fetchCount rows from startIndex,
 * and keeps the returned request id.
 */
package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 外盘面板
 */
public class OverseasQuotePanel extends BaseSelector {

	public OverseasQuotePanel(Widget widget) {
		super(widget);
	}
	
	@Override
	public void requestData() {
		callback.onRequest();
		requestId = TradeRequests.queryGlobalStockIndex(widget.getHandler(), startIndex, Math.abs(fetchCount));
	}

	@Override
	public String getSelectedName() {
		return "外盘";
	}
}
