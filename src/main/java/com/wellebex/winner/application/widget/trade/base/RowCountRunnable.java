/*
 * Toasts the shown range and the total row count. When it runs, it reads the owner's current
 * paging fields, but takes the total from the query captured at construction.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.tools.CommonUtils;

class RowCountRunnable implements Runnable {
    final TradeQuery query;
    final TradeTableBase owner;

    RowCountRunnable(TradeTableBase tradeTableBase, TradeQuery tradeQuery) {
        this.owner = tradeTableBase;
        this.query = tradeQuery;
    }

    @Override // java.lang.Runnable
    public void run() {
        CommonUtils.showToast(this.owner.context, "当前显示1-" + (this.owner.pageStart + this.owner.pageSize) + "条,总共" + this.query.getRowCount() + "条");
    }
}
