/*
 * Shows the 无此股票代码 toast with the owner's context, then resets the form through onResetClick.
 * StockholderHandler posts it when a code search has rows but zero total pages.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.widget.Toast;

/**
 * 找不到股票代码对应的股票
 * 
 */
class NoSuchStockToast implements Runnable {
    final StockholderHandler handler;
    
    NoSuchStockToast(StockholderHandler stockholderHandler) {
        this.handler = stockholderHandler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.owner.context, "无此股票代码", Toast.LENGTH_SHORT).show();
        handler.owner.onResetClick();
    }
}
