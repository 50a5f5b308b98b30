/*
 * Shows the 查找股票代码失败 toast. StockholderHandler posts it when a function 217 reply parses but holds
 * no rows.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import com.wellebex.winner.tools.CommonUtils;

/**
 * 股票代码查询失败提示。
 * 
 */
class QueryFailToast implements Runnable {
    final StockholderHandler handler;
    
    QueryFailToast(StockholderHandler stockholderHandler) {
        this.handler = stockholderHandler;
    }

    @Override
    public void run() {
        CommonUtils.showToast(handler.owner.context, "查找股票代码失败");
    }
}
