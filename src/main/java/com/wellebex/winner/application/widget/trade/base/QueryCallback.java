/*
 * Callback handed a string together with the trade query that was loaded.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public interface QueryCallback {
    void onQueryLoaded(String str, TradeQuery tradeQuery);
}
