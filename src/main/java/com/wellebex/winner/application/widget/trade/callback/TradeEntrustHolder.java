package com.wellebex.winner.application.widget.trade.callback;

import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;

/**
 * Wraps a TradeEntrustWidget and keeps it typed, so callers of getTradeInfo need no cast.
 */
public class TradeEntrustHolder extends TradeViewHelper {
	private TradeEntrustWidget tradeInfo;

	public TradeEntrustHolder(TradeEntrustWidget host) {
		super(host);
		// Same object the superclass holds as getHost(), kept here with the narrower type.
		tradeInfo = host;
	}

	public TradeEntrustWidget getTradeInfo() {
		return tradeInfo;
	}
}
