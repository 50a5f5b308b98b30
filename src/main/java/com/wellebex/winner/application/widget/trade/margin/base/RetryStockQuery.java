package com.wellebex.winner.application.widget.trade.margin.base;

/**
 * 匹配到多条股票代码时交给界面处理。
 * 
 */
class RetryStockQuery implements Runnable {
    final StockholderHandler handler;
    
    RetryStockQuery(StockholderHandler stockholderHandler) {
        this.handler = stockholderHandler;
    }

    @Override
    public void run() {
        // Reads owner.query at run time, so it shows whatever result is stored then.
        handler.owner.showSuggestions(handler.owner.query);
    }
}
