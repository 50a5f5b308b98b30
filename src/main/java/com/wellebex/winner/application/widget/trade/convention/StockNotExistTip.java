/*
 * Runnable posted when the stock lookup returns zero rows; it shows the code-does-not-exist toast
 * using ConventionRqPage's context.
 */
package com.wellebex.winner.application.widget.trade.convention;

import com.wellebex.winner.tools.CommonUtils;

class StockNotExistTip implements Runnable {

    final ConventionRqPage owner;

    StockNotExistTip(final ConventionRqPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showToast(owner.getContext(), "输入的股票代码不存在！");
    }
}
