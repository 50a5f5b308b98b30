/*
 * Keeps a TradeWidget host and exposes its context and getHandler2 handler to subclasses such as
 * TradeEntrustHolder and BjhgQueryHolder.
 */
package com.wellebex.winner.application.widget.trade.callback;

import android.content.Context;
import android.os.Handler;

import com.wellebex.winner.application.widget.trade.TradeWidget;

public class TradeViewHelper {

	private TradeWidget host;

	public TradeViewHelper(TradeWidget host) {
		this.host = host;
	}

	public TradeWidget getHost() {
		return host;
	}

	public Context getContext() {
		return host.getContext();
	}

	public Handler getHandler() {
		return host.getHandler2();
	}

}
