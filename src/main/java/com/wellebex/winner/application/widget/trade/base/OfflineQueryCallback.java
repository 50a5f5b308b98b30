/*
 * ETF-only listener; OfflineStockNameTask calls onEtfResult, and OfflineCallbackRunnable calls
 * onClear.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;

public interface OfflineQueryCallback {

	public void onEtfResult(EtfCodeInfoQuery query);

	public void onClear();
}
